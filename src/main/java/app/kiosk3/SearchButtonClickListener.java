/*
 * Runs a kiosk search with the text of a given TextView when clicked, taking the text as it is,
 * without the length or character checks the editor listeners apply. It stores the text as the
 * fragment's query and starts the search with a result callback if a listener is set. It then
 * calls v4_2.e, hides the input and popular-search section, and shows the result views.
 */
package app.kiosk3;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SearchViewBinding;

import com.google.android.gms.internal.measurement.v4_2;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final TextView textView;
    public final KioskSearchFragment fragment;

    public SearchButtonClickListener(TextView textView, KioskSearchFragment kioskSearchFragment) {
        this.textView = textView;
        this.fragment = kioskSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        KioskSearchFragment kioskSearchFragment = this.fragment;
        kioskSearchFragment.query = this.textView.getText().toString();
        KioskSearchFragment.SearchFragmentListener searchListener = kioskSearchFragment.searchListener;
        if (searchListener != null) {
            searchListener.searchKiosk(kioskSearchFragment.query, new SearchResultCallback3(kioskSearchFragment));
        }
        v4_2.e(kioskSearchFragment, null);
        // The binding is read from the fragment for each view and checked. If the fragment's
        // binding is null, checkNotNull throws NullPointerException before any view changes.
        SearchViewBinding fieldBinding = kioskSearchFragment.binding;
        Intrinsics.checkNotNull(fieldBinding);
        fieldBinding.editTextTop.setVisibility(8);
        SearchViewBinding hintBinding = kioskSearchFragment.binding;
        Intrinsics.checkNotNull(hintBinding);
        hintBinding.popularSearchSection.setVisibility(8);
        SearchViewBinding listBinding = kioskSearchFragment.binding;
        Intrinsics.checkNotNull(listBinding);
        listBinding.searchResultData.setVisibility(0);
        SearchViewBinding layoutBinding = kioskSearchFragment.binding;
        Intrinsics.checkNotNull(layoutBinding);
        layoutBinding.seachResultTxt.setVisibility(0);
    }
}
