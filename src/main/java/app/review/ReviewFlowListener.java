/*
 * Stores the current time under user-review-popup-shown in the review preferences. This happens
 * whenever the review task completes, whether it succeeded or failed.
 */
package app.review;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.files.ReviewPrefsHolder;

/**
 * The in-app review flow has ended: the time is recorded, so showReviewPopup does not ask again.
 */
public final class ReviewFlowListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // apply writes in the background, so the callback does not wait on disk.
        ReviewPrefsHolder.INSTANCE.getPrefs().edit().putLong("user-review-popup-shown", System.currentTimeMillis()).apply();
    }
}
