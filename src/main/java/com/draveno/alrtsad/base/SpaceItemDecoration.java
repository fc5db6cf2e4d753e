/*
 * Gives every RecyclerView item the same margin on all four sides, converted once from dp to
 * pixels in the constructor.
 */
package com.draveno.alrtsad.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draveno.alrtsad.utils.DisplayUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpaceItemDecoration(Context context, int space) {
        // A null context or a space of zero or less leaves mSpace at 0, so items get no offset.
        if (context != null && space > 0) {
            mSpace = DisplayUtil.dp2px(context, space);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item adds its own margin, so two neighbours sit twice the space apart: a space of 8
        // gives a 16 dp gap.
        outRect.top = mSpace;
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
}
