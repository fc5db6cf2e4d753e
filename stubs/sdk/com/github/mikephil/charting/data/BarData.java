// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served anywhere reachable),
// the data sets a bar chart draws. This stand-in draws no value labels.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> mDataSets;
    private boolean mDrawValues = true;

    public BarData(BarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public List<BarDataSet> getDataSets() {
        return mDataSets;
    }
}
