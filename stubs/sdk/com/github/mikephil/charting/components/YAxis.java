// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served anywhere reachable),
// a y axis; its minimum is the value the bars rise from.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
