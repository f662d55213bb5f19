/*
 * Maps the checked button of the reader theme group to a PdfActivity theme method: sepia, blue or
 * dark by id. Any other id, including -1 when the group is cleared, falls through to the default
 * theme.
 */
package app.pdfreader;

import android.widget.RadioGroup;

import com.telvatix.elibrary.android.R;
import com.melnetec.ebookreader.pdf.PdfActivity;

public final class ReaderThemeListener implements RadioGroup.OnCheckedChangeListener {
	public final PdfActivity activity;


	public ReaderThemeListener(PdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radioSepia) {
			activity.applySepiaTheme();
		} else {
			if (checkedId == R.id.radioBlue) {
				activity.applyBlueTheme();
			} else if (checkedId == R.id.radioDark) {
				activity.applyDarkTheme();
			} else {
				activity.applyDefaultTheme();
			}
		}
	}
}
