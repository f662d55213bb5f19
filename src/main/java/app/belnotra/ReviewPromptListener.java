package app.belnotra;

import android.app.Activity;
import android.content.Intent;

import app.review.ReviewFlowListener;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.telvatix.elibrary.android.features.main.MainActivity;

import i9.a0_2;
import i9.c_2;
import i9.g_2;
import i9.h_2;
import i9.j_2;

import kotlin.jvm.internal.Intrinsics;

import za.a_2;
import za.d_2;
import za.e_2;

/**
 * Completion listener for the review request: dismisses MainActivity's progress indicator, then
 * starts the review flow or logs the failure.
 */
public final class ReviewPromptListener implements c_2 {
    public final f.h_2 activity;
    public final e_2 manager;

    public ReviewPromptListener(f.h_2 activity, e_2 reviewManager) {
        this.activity = activity;
        this.manager = reviewManager;
    }

    @Override
    public final void D(g_2 task) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_promptReviewPopup");
        e_2 reviewManager = this.manager;
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only a MainActivity has a progress indicator to hide; any other activity skips this
        // step.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        // Returning at the end of this branch keeps the failure logging below from running after a
        // flow has started.
        if (task.m()) {
            a_2 reviewInfo = (a_2) task.i();
            a0_2 flowTask;
            if (reviewInfo.b()) {
                flowTask = j_2.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Copies the current system UI visibility into the wrapper activity's extras.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                h_2 taskCompletionSource = new h_2<>();
                intent.putExtra("result_receiver", new d_2(reviewManager.b, taskCompletionSource));
                activity.startActivity(intent);
                flowTask = taskCompletionSource.a;
            }
            flowTask.b(new ReviewFlowListener());
            return;
        }
        // A failure is only printed; nothing is shown to the user.
        Throwable exception = task.h();
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
