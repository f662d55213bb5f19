// Stand-in for MPAndroidChart's Legend (not served here), written from its callers: only whether the
// chart shows it.
package com.github.mikephil.charting.components;

/**
 * Whether enabled or not, the PieChart stub never draws it; MPAndroidChart draws an enabled
 * legend.
 */
public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
