/*
 * One click listener serves three screens, and kind chooses the branch. Kind 0 opens the privacy
 * policy from a ClientListBottomSheet. Kind 1 dismisses a ReadingGoalDialog. Any other value
 * switches a PdfActivity to landscape. Each branch casts target to the class it expects, so target
 * must match kind.
 */
package app.clientlist;

import android.view.View;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;

import app.belnotra.NavigationIntentsKt;
import app.files.SessionUtils;
import app.statistics.ReadingGoalDialog;

import com.melnetec.ebookreader.pdf.PdfActivity;

import app.host.HostActivity;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(int tag, Object target) {
        this.kind = tag;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int idx = this.kind;
        Object ctx = this.target;

        switch (idx) {
            // ── Privacy Policy (from ClientListBottomSheet) ──
            case 0: {
                ClientListBottomSheet sheet = (ClientListBottomSheet) ctx;
                int dummy = ClientListBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Follows the same rules as the terms-of-use handler. Failures are printed and
                // swallowed, an empty URL does nothing, a valid URL goes in the second argument
                // and any other text in the third.
                try {
                    String url = SessionUtils.getPrivacyPolicyUrl();
                    boolean isEmpty = (url.length() == 0);
                    if (!isEmpty) {
                        if (URLUtil.isValidUrl(url)) {
                            androidx.fragment.app.FragmentActivity act = sheet.requireActivity();
                            // With a host other than HostActivity the click is dropped without
                            // feedback.
                            HostActivity host = (act instanceof HostActivity) ? (HostActivity) act : null;
                            if (host != null) {
                                NavigationIntentsKt.showTermsOfUse(host, SessionUtils.getPrivacyPolicyUrl(), null);
                            }
                        } else {
                            androidx.fragment.app.FragmentActivity act = sheet.requireActivity();
                            HostActivity host = (act instanceof HostActivity) ? (HostActivity) act : null;
                            if (host != null) {
                                NavigationIntentsKt.showTermsOfUse(host, null, SessionUtils.getPrivacyPolicyUrl());
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }

            // ── Dismiss (from ReadingGoalDialog) ──
            case 1: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = (ReadingGoalDialog) ctx;
                int dummy = ReadingGoalDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                break;
            }

            // ── Orientation (from PdfActivity) ──
            default: {
                PdfActivity activity = (PdfActivity) ctx;
                int dummy = PdfActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // only acts while not in landscape
                if (activity.getResources().getConfiguration().orientation != 2) {
                    // The order is prepare, then set orientationChanging, then switch, so the flag
                    // is already true when switchToLandscape runs.
                    activity.prepareOrientationChange();
                    activity.orientationChanging = true;
                    activity.switchToLandscape();
                }
                break;
            }
        }
    }


}
