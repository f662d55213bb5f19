/*
 * Swaps the content shown by a KioskDashboardFragment when a tab radio button is checked. The
 * radioTabHibrary id leads to a new DashboardFragment2, and the radioTabClient id leads to a new
 * DashboardFragment. Each one gets the fragment's cached page data as a Parcelable argument and is
 * passed to showFragment. Any other checked id is ignored.
 */
package app.kiosk3;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.telvatix.elibrary.android.R;

import app.library.model.ClientPageData;
import app.library.model.DashboardPageData;

public final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final KioskDashboardFragment fragment;

    public TabCheckedChangeListener(KioskDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        KioskDashboardFragment fragment = this.fragment;
        if (checkedId == R.id.radioTabHibrary) {
            // No new instance is built when the requested screen is already current, so
            // re-checking the same tab keeps the existing fragment.
            if (!(fragment.currentFragment instanceof DashboardFragment2)) {
                DashboardPageData pageData = fragment.dashboardPageData;
                Fragment content = new DashboardFragment2();
                // When no page data is cached, the new fragment gets no arguments at all rather
                // than an empty Bundle.
                if (pageData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("kiosk-dashboard-page-data", pageData);
                    content.setArguments(bundle);
                }
                fragment.showFragment(content);
            }
        } else if (checkedId == R.id.radioTabClient && !(fragment.currentFragment instanceof DashboardFragment)) {
            ClientPageData pageData = fragment.clientPageData;
            Fragment content = new DashboardFragment();
            if (pageData != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("kiosk-client-page-data", pageData);
                content.setArguments(bundle);
            }
            fragment.showFragment(content);
        }
    }
}
