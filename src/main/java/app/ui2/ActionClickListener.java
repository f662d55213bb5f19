package app.ui2;

import a8.y0_2;

import aj.l_2;

import android.view.View;

import app.belnotra.DialogUtils;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.telvatix.elibrary.android.information.InformationActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Uses the same scheme as ClickDispatcher. Actions 0 to 2 choose a branch, and any other value is
 * handled as the EpubActivity case.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                com.google.android.exoplayer2.ui.c_2 controlView = ((com.google.android.exoplayer2.ui.c_2.a_2) this.target).this$0$;
                com.google.android.exoplayer2.w_2 player = controlView.w0;
                // With no player, or when P(29) is false, the click does nothing and the popup
                // stays open.
                if (player != null && player.P(29)) {
                    x7.c0_2 parameters = controlView.w0.Z();
                    com.google.android.exoplayer2.w_2 currentPlayer = controlView.w0;
                    int ignored = y0_2.a;
                    currentPlayer.I(parameters.a().b(1).g(1).a());
                    // Slot 1 of the label array is overwritten with the auto text so that it
                    // matches the parameters just applied.
                    controlView.u.t[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.z.dismiss();
                    return;
                }
                return;
            case 1:
                PodcastDetailsActivity podcastDetailsActivity = (PodcastDetailsActivity) this.target;
                int podcastFlags = PodcastDetailsActivity.NO_FLAGS;
                l_2.f(podcastDetailsActivity, "this$0");
                podcastDetailsActivity.restorePlaybackState();
                return;
            case 2:
                InformationActivity informationActivity = (InformationActivity) this.target;
                int informationFlags = InformationActivity.NO_FLAGS;
                l_2.f(informationActivity, "this$0");
                // The flag is set before DialogUtils.show, so it is already true when the dialog
                // appears.
                informationActivity.confirmationPending = true;
                DialogUtils.show(informationActivity);
                return;
            default:
                EpubActivity epubActivity = (EpubActivity) this.target;
                int epubFlags = EpubActivity.DEFAULT_FLAGS;
                l_2.f(epubActivity, "this$0");
                IndicatorSeekBar indicatorSeekBar = epubActivity.secondarySeekBar;
                // Same lower bound as the primary seek bar: progress steps down by one only while
                // it is above 1.
                if (indicatorSeekBar != null && indicatorSeekBar.getProgress() > 1) {
                    indicatorSeekBar.setProgress(indicatorSeekBar.getProgress() - 1);
                }
                return;
        }
    }
}
