/*
 * Finishes the held TermsOfUseActivity when run, for example from a posted callback.
 */
package app.register;

import com.telvatix.elibrary.android.features.register.TermsOfUseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUseFinishRunnable implements Runnable {
    public final TermsOfUseActivity activity;

    public TermsOfUseFinishRunnable(TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = TermsOfUseActivity.defaultInt;
        TermsOfUseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_run");
        // The activity is null-checked first and then finished.
        activity.finish();
    }
}
