/*
 * Click listener whose handler does nothing with the clicked view.
 */
package app.pdfreader;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {

	}
}
