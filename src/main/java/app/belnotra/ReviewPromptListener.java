/*
 * Handles the result of requesting review information from the Play in-app review API. It first
 * hides the host's progress indicator. On success it launches the review flow with the returned
 * ReviewInfo and attaches a ReviewFlowListener to that flow's task. On failure it prints the
 * task's exception if there is one. The activity and manager are captured at construction and used
 * only when the task completes.
 */
package app.belnotra;

import android.app.Activity;

import app.review.ReviewFlowListener;

import com.telvatix.elibrary.android.features.main.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewPromptListener implements OnCompleteListener<ReviewInfo> {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final ReviewManager manager;

    public ReviewPromptListener(androidx.appcompat.app.AppCompatActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.manager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_promptReviewPopup");
        ReviewManager reviewManager = this.manager;
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only a MainActivity host has its progress hidden; any other activity type skips this
        // step.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(new ReviewFlowListener());
            return;
        }
        // A failed task may carry no exception, so null is checked before printing.
        Throwable exception = task.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
