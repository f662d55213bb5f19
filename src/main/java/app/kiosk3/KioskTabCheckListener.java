/*
 * Switches the kiosk library between its home, free, private and category tabs when the radio
 * group selection changes. For the checked id it builds a new tab fragment only if the library
 * fragment's currentFragment is not already of that type. It hands the new fragment a copy of the
 * matching page data cached on the library fragment and passes it to showTabFragment. An id
 * matching none of the four tabs does nothing.
 */
package app.kiosk3;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.telvatix.elibrary.android.R;

import java.util.ArrayList;

public final class KioskTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Library fragment whose currentFragment and cached page-data lists are read on every
     * selection change.
     */
    public final KioskLibraryFragment fragment;

    public KioskTabCheckListener(KioskLibraryFragment kioskLibraryFragment) {
        this.fragment = kioskLibraryFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        KioskLibraryFragment kioskLibraryFragment = this.fragment;
        KioskHomeFragment kioskHomeFragment = null;
        KioskFreeFragment kioskFreeFragment = null;
        KioskPrivateFragment kioskPrivateFragment = null;
        KioskCategoryFragment kioskCategoryFragment = null;
        if (checkedId == R.id.radioTabHome) {
            // Re-checking the tab already shown is ignored, so the visible fragment keeps its
            // state instead of being rebuilt.
            if (!(kioskLibraryFragment.currentFragment instanceof KioskHomeFragment)) {
                ArrayList homePageData = kioskLibraryFragment.homePageData;
                KioskHomeFragment kioskHomeFragment2 = new KioskHomeFragment();
                // With no cached data the fragment is shown with no arguments. Otherwise the list
                // is copied into a new ArrayList, so later changes to the cached list do not
                // change the bundle, and it is stored under a key specific to this tab.
                if (homePageData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("kiosk-library-page-data", new ArrayList(homePageData));
                    kioskHomeFragment2.setArguments(bundle);
                    kioskHomeFragment = kioskHomeFragment2;
                } else {
                    kioskHomeFragment = kioskHomeFragment2;
                }
                kioskLibraryFragment.showTabFragment(kioskHomeFragment);
            }
        } else if (checkedId == R.id.radioTabFree) {
            // Same pattern as the home tab, using the free page data and its own bundle key.
            if (!(kioskLibraryFragment.currentFragment instanceof KioskFreeFragment)) {
                ArrayList freePageData = kioskLibraryFragment.freePageData;
                KioskFreeFragment kioskFreeFragment2 = new KioskFreeFragment();
                if (freePageData != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelableArrayList("kiosk-free-page-data", new ArrayList(freePageData));
                    kioskFreeFragment2.setArguments(bundle2);
                    kioskFreeFragment = kioskFreeFragment2;
                } else {
                    kioskFreeFragment = kioskFreeFragment2;
                }
                kioskLibraryFragment.showTabFragment(kioskFreeFragment);
            }
        } else if (checkedId == R.id.radioTabPrivate) {
            // Same pattern again, with the private page data and key.
            if (!(kioskLibraryFragment.currentFragment instanceof KioskPrivateFragment)) {
                ArrayList privatePageData = kioskLibraryFragment.privatePageData;
                KioskPrivateFragment kioskPrivateFragment2 = new KioskPrivateFragment();
                if (privatePageData != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelableArrayList("kiosk-private-page-data", new ArrayList(privatePageData));
                    kioskPrivateFragment2.setArguments(bundle3);
                    kioskPrivateFragment = kioskPrivateFragment2;
                } else {
                    kioskPrivateFragment = kioskPrivateFragment2;
                }
                kioskLibraryFragment.showTabFragment(kioskPrivateFragment);
            }
        } else if (checkedId == R.id.radioTabCategory && !(kioskLibraryFragment.currentFragment instanceof KioskCategoryFragment)) {
            ArrayList categoryPageData = kioskLibraryFragment.categoryPageData;
            KioskCategoryFragment kioskCategoryFragment2 = new KioskCategoryFragment();
            if (categoryPageData != null) {
                Bundle bundle4 = new Bundle();
                bundle4.putParcelableArrayList("kiosk-category-page-data", new ArrayList(categoryPageData));
                kioskCategoryFragment2.setArguments(bundle4);
                kioskCategoryFragment = kioskCategoryFragment2;
            } else {
                kioskCategoryFragment = kioskCategoryFragment2;
            }
            kioskLibraryFragment.showTabFragment(kioskCategoryFragment);
        }
    }
}
