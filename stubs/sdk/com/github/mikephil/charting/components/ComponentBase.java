// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served anywhere reachable),
// the base of the parts a chart may draw.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
