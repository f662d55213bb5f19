/*
 * Clears both search fields of the bound search view when clicked, then passes the owning search
 * fragment and null to v4_2.e.
 */
package app.kiosk3;

import android.view.View;

import app.binding.SearchViewBinding;

import com.google.android.gms.internal.measurement.v4_2;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final SearchViewBinding binding;
    public final KioskSearchFragment fragment;

    public ClearSearchClickListener(SearchViewBinding searchViewBinding, KioskSearchFragment kioskSearchFragment) {
        this.binding = searchViewBinding;
        this.fragment = kioskSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        KioskSearchFragment kioskSearchFragment = this.fragment;
        // Top field is cleared before bottom; the visibility of the popular-search and result
        // sections is left as it is.
        this.binding.editTextTop.getText().clear();
        this.binding.editTextBottom.getText().clear();
        v4_2.e(kioskSearchFragment, null);
    }
}
