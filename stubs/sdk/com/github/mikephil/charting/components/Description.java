// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served anywhere reachable),
// the chart's description text; this stand-in shows none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
