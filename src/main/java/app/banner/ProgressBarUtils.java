/*
 * Sets a ProgressBar's progress with the animate flag on, an overload that needs API 24.
 */
package app.banner;

import android.widget.ProgressBar;

public final class ProgressBarUtils {
    public static void setProgress(ProgressBar progressBar, int i) {
        progressBar.setProgress(i, true);
    }
}
