/*
 * Labels each sub-tab that a TabLayoutMediator attaches with the string at the same position in
 * the fragment's sub-tab string array.
 */
package clientstore;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvatix.elibrary.android.R;

public final class SubTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ClientStoreFragment fragment;
    public SubTabConfigurator(ClientStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultTab = ClientStoreFragment.DEFAULT_TAB;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The array is read again for every tab; position 0 takes the first entry, and a position
        // past the array's end throws.
        String[] stringArray = fragment.getResources().getStringArray(R.array.private_library_sub_tab);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        tab.setText(stringArray[position]);
    }
}
