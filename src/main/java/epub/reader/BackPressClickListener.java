/*
 * Forwards a click to the reader activity's OnBackPressedDispatcher, so any enabled back callbacks
 * run before the default back behavior.
 */
package epub.reader;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.melnetec.ebookreader.epub.EpubActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final EpubActivity activity;

    public BackPressClickListener(EpubActivity epubActivity) {
        this.activity = epubActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultState = EpubActivity.DEFAULT_STATE;
        ComponentActivity epubActivity = this.activity;
        Intrinsics.checkNotNullParameter(epubActivity, "this$0");
        // Going through the dispatcher, instead of finishing the activity directly, lets any
        // enabled OnBackPressedCallback intercept this click.
        epubActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
