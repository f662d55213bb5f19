/*
 * One click handler with three behaviours chosen by kind, each using the single stored target.
 * Kind 0 treats the target as a VideoListActivity and triggers back navigation through its
 * back-pressed dispatcher. Kind 1 treats it as an ImageView, plays a scale animation on it and
 * then re-sends the click to its parent. Any other kind treats it as a LinearLayout dropdown and
 * toggles it between visible and gone.
 */
package app.video.subcategory;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import app.kiosk3.DashboardFragment2;
import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.features.library.client.video.VideoListActivity;
import com.telvatix.elibrary.android.features.sets.CategoryViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, so one field can hold
     * the target for every kind.
     */
    public final KeyEvent.Callback target;

    public ViewActionClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ComponentActivity videoListActivity = (VideoListActivity) this.target;
                int i = VideoListActivity.NONE;
                Intrinsics.checkNotNullParameter(videoListActivity, "");
                // Going through the dispatcher lets registered back callbacks run before the
                // default back behaviour.
                videoListActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ImageView imageView = (ImageView) this.target;
                int viewType = CategoryViewHolder.ITEM_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                // The follow-up is null, so only the 0.97 scale over 130 ms plays, and the parent
                // click below is issued right after this call.
                ViewExtensionKt.animateScale(imageView, 0.97f, 130L, null);
                // forward the click to the image's parent view
                ViewParent parent = imageView.getParent();
                View parentView = null;
                if (parent instanceof View) {
                    parentView = (View) parent;
                }
                if (parentView != null) {
                    // performClick runs the parent's own click listener, so the parent's handler
                    // does the real work. With no View parent, the tap has no further effect.
                    parentView.performClick();
                    return;
                }
                return;
            default:
                LinearLayout linearLayout = (LinearLayout) this.target;
                int index = DashboardFragment2.defaultIndex;
                Intrinsics.checkNotNullParameter(linearLayout, "$dropdownChoice");
                // 0 is View.VISIBLE and 8 is View.GONE. A layout that is INVISIBLE (4) counts as
                // not visible, so a tap makes it visible.
                boolean visible = linearLayout.getVisibility() == 0;
                if (visible) {
                    linearLayout.setVisibility(8);
                    return;
                } else {
                    linearLayout.setVisibility(0);
                    return;
                }
        }
    }
}
