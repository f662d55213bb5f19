/*
 * Sends a click to one of four actions, chosen by the id given at construction. Id 0 calls a
 * Function1 with Boolean.FALSE. Id 1 passes a SwitchProfileSheet's host activity to
 * NavigationIntentsKt.showDeleteAccountDialog. Ids 2 and above press back through a waiting-list
 * or PDF bookmark activity. The constructor stores the id and target without checks, so a type
 * mismatch only surfaces as a cast failure when the view is clicked.
 */
package app.rental.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.belnotra.NavigationIntentsKt;
import app.clientlist.SwitchProfileSheet;

import com.telvatix.elibrary.android.features.waiting.WaitingListActivity;
import com.melnetec.ebookreader.pdf.bookmark.PdfBookmarkActivity;

import kotlin.jvm.internal.Intrinsics;

import app.host.HostActivity;

/**
 * actionId picks the branch, and $context must have that branch's type or the cast throws
 * ClassCastException. 0 takes a kotlin.jvm.functions.Function1, 1 a SwitchProfileSheet, 2 a WaitingListActivity, and any
 * other value a PdfBookmarkActivity.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final Object $context;
    public final int actionId;

    public MultiActionClickListener(int n, Object object) {
        this.actionId = n;
        this.$context = object;
    }

    @Override
    public final void onClick(View it) {
        int n2 = this.actionId;
        Object context = this.$context;
        switch (n2) {
            case 0: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) context;
                // A cast of null succeeds, so a null context reaches this check and the click ends
                // quietly instead of throwing.
                if (listener == null) break;
                listener.invoke(Boolean.FALSE);
                break;
            }
            case 1: {
                Fragment it4 = (SwitchProfileSheet) context;
                int n = SwitchProfileSheet.INITIAL_STATE;
                // Unlike case 0, a null sheet throws here rather than being skipped.
                Intrinsics.checkNotNullParameter(it4, "this$0");
                // The dialog is shown only when isAdded() holds and requireActivity() returns a
                // HostActivity. Otherwise the click does nothing.
                if (!it4.isAdded()) break;
                Object object = it4.requireActivity();
                HostActivity host = null;
                // requireActivity would throw on a detached fragment, which the isAdded check
                // above prevents. Any activity type other than HostActivity leaves host null.
                if (object instanceof HostActivity) {
                    host = (HostActivity) object;
                }
                if (host == null) break;
                NavigationIntentsKt.showDeleteAccountDialog(host);
                break;
            }
            case 2: {
                ComponentActivity it2 = (WaitingListActivity) context;
                int n4 = WaitingListActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(it2, "this$0");
                // Going through the OnBackPressedDispatcher lets registered back callbacks run
                // before the activity's default back handling.
                it2.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                ComponentActivity it3 = (PdfBookmarkActivity) context;
                int iR = PdfBookmarkActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(it3, "this$0");
                // Same back-press path as case 2, only for the bookmark activity.
                it3.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
