/*
 * Receives the result of an activity launched from the overview fragment and, only when that
 * activity succeeded, passes the returned intent to the fragment's banner click handler.
 */
package app.overview;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BannerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final OverviewFragment host;

    public BannerResultCallback(OverviewFragment overviewFragment) {
        this.host = overviewFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        int defaultPosition = OverviewFragment.DEFAULT_POSITION;
        OverviewFragment overviewFragment = this.host;
        Intrinsics.checkNotNullParameter(overviewFragment, "this$0");
        // -1 is Activity.RESULT_OK, so a cancelled result or any other code is ignored.
        if (activityResult.getResultCode() == -1) {
            OverviewFragment.BannerClickHandler handler = overviewFragment.getBannerClickHandler();
            // A missing handler raises Kotlin's uninitialized-property exception instead of
            // skipping the step.
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerClickHandler");
                throw null;
            }
            handler.handleBannerIntent(activityResult.getData());
        }
    }
}
