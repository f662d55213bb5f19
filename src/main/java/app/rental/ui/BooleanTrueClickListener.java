/*
 * Click listener that calls the stored one-argument callback with Boolean.TRUE on each click. The
 * callback is the FollowToggleAction given at construction, and a null callback makes the click do
 * nothing.
 */
package app.rental.ui;

import android.view.View;

import app.browse.FollowToggleAction;

public final class BooleanTrueClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 callback_1;

    public BooleanTrueClickListener(FollowToggleAction followToggleAction) {
        this.callback_1 = followToggleAction;
    }

    @Override
    public final void onClick(View it) {
        kotlin.jvm.functions.Function1 it2 = this.callback_1;
        if (it2 != null) {
            Boolean bl = Boolean.TRUE;
            it2.invoke(bl);
        }
    }
}
