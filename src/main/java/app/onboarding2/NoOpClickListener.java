/*
 * Click listener whose handler does nothing, so clicks have no effect.
 */
package app.onboarding2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Clicks are ignored.
    }
}
