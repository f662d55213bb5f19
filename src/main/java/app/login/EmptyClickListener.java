/*
 * Click listener whose onClick changes nothing; it reads one static field and returns.
 */
package app.login;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = ForgotPasswordFragment.defaultValue;
    }
}
