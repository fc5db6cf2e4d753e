// The start: runs the app under Robolectric as a phone would (README: the start command).
package com.draveno.alrtsad.start;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Phone.server();
        Phone.prepare();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeList = activity.findViewById(R.id.rvHomeList);
        Phone.waitUntil(() -> homeList.getAdapter() != null && homeList.getAdapter().getItemCount() > 0
                && homeList.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        System.out.println("==== on screen ====");
        System.out.print(Phone.screenText(screen));
        File png = Phone.screenshot(screen, new File("target/start/home.png").getAbsoluteFile());
        System.out.println("==== screenshot: " + png);
    }
}
