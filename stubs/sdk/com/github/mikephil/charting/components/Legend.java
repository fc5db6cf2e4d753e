// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served anywhere reachable),
// the chart's legend; this stand-in shows none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private boolean mDrawInside;

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }
}
