/*
 * Drives MainActivity's start-up update check against the local server, whose version code decides
 * whether CheckUpdateDialogFragment appears, and then the download that the dialog's confirm
 * button starts. launchMain waits for the home list to fill, and updateDialog waits for the dialog
 * by its tag. nextDownload drains the queue of started services until it reaches the download
 * service.
 */
package com.draveno.alrtsad.service;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.standin.StandInServer;
import com.draveno.alrtsad.start.Phone;
import com.draveno.alrtsad.ui.CheckUpdateDialogFragment;
import com.draveno.alrtsad.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check on start, and the download the update dialog starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String TAG = CheckUpdateDialogFragment.class.getName();

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Phone.server();
        app = Phone.prepare();
    }

    @After
    public void tearDown() {
        // Restores version code 2, so a later test that does not set it still sees a newer version
        // and gets the dialog.
        server.setVersionCode(2);
    }

    private static MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeList = main.findViewById(R.id.rvHomeList);
        // More than one child in the home list shows that the start-up requests have come back.
        Phone.waitUntil(() -> homeList.getChildCount() > 1);
        return main;
    }

    private static DialogFragment updateDialog(MainActivity main) {
        Phone.waitUntil(() -> main.getFragmentManager().findFragmentByTag(TAG) != null);
        return (DialogFragment) main.getFragmentManager().findFragmentByTag(TAG);
    }

    /** The next start of the download service, passing over the starts of the check service. */
    private Intent nextDownload() {
        // Each getNextStartedService call takes one intent off the queue, so the check-service
        // starts are skipped and dropped; the result is null once the queue is empty.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(DowmloadUpdateService.class.getName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheSameVersionDoesNot() throws Exception {
        server.setVersionCode(1);
        MainActivity same = launchMain();
        // Gives the check time to reply; with an equal version, no dialog may appear.
        Phone.letPass(1000);
        assertNull(same.getFragmentManager().findFragmentByTag(TAG));

        server.setVersionCode(2);
        DialogFragment dialog = updateDialog(launchMain());
        assertTrue(Phone.screenText(dialog.getDialog().getWindow().getDecorView()).contains("版本更新\n发现新版本，马上更新！\n"));
    }

    @Test
    public void confirmDownloadsThePackageAndStartsTheInstallerAndCancelCloses() throws Exception {
        MainActivity first = launchMain();
        Phone.click(updateDialog(first).getDialog().findViewById(R.id.tvTipsCancel));
        Phone.waitUntil(() -> first.getFragmentManager().findFragmentByTag(TAG) == null);
        // Cancel starts no download service.
        assertNull(nextDownload());

        MainActivity second = launchMain();
        Phone.click(updateDialog(second).getDialog().findViewById(R.id.tvTipsConfirm));
        Intent download = nextDownload();
        assertEquals(StandInServer.URL + "apk/update.apk", download.getStringExtra("downloadUrl"));

        // Runs the service by hand with the captured intent, because Robolectric only records
        // startService calls.
        Robolectric.buildService(DowmloadUpdateService.class, download).create().startCommand(0, 1);
        Phone.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent must grant read access to the package URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The package is saved as update.apk in the files dir; opening it as a zip and finding an
        // entry shows that the whole archive was written.
        File apk = new File(app.getFilesDir(), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("README") != null);
        }
    }
}
