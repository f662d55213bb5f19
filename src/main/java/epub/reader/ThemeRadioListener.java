/*
 * Maps the checked button in the theme radio group to one of the activity's theme methods. Sepia,
 * blue and dark each have their own method, and any other ID falls through to the page theme.
 */
package epub.reader;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioGroup;

import com.telvatix.elibrary.android.R;
import com.melnetec.ebookreader.epub.EpubActivity;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EpubActivity activity;

    public ThemeRadioListener(EpubActivity epubActivity) {
        this.activity = epubActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int defaultState = EpubActivity.DEFAULT_STATE;
        EpubActivity epubActivity = this.activity;
        Intrinsics.checkNotNullParameter(epubActivity, "this$0");
        if (checkedId == R.id.radioSepia) {
            epubActivity.applySepiaTheme();
            return;
        }
        if (checkedId == R.id.radioBlue) {
            epubActivity.applyBlueTheme();
        } else if (checkedId == R.id.radioDark) {
            epubActivity.applyDarkTheme();
        } else {
            // This branch also covers -1, which RadioGroup reports when the selection is cleared,
            // so clearing the group applies the page theme.
            epubActivity.applyPageTheme();
        }
    }
}
