package app.rental.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.belnotra.NavigationIntentsKt;
import app.clientlist.SwitchProfileSheet;

import com.telvatix.elibrary.android.features.waiting.WaitingListActivity;
import com.melnetec.ebookreader.pdf.bookmark.PdfBookmarkActivity;

import aj.l_2;

import f.h_2;

/**
 * actionId picks the branch, and $context must have that branch's type or the cast throws
 * ClassCastException. 0 takes a zi.l_2, 1 a SwitchProfileSheet, 2 a WaitingListActivity, and any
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
                zi.l_2 listener = (zi.l_2) context;
                if (listener == null) break;
                listener.c(Boolean.FALSE);
                break;
            }
            case 1: {
                Fragment it4 = (SwitchProfileSheet) context;
                int n = SwitchProfileSheet.INITIAL_STATE;
                l_2.f(it4, "this$0");
                // The dialog is shown only when d0() holds and D0() returns an h_2. Otherwise the
                // click does nothing.
                if (!it4.d0()) break;
                Object object = it4.D0();
                h_2 host = null;
                if (object instanceof h_2) {
                    host = (h_2) object;
                }
                if (host == null) break;
                NavigationIntentsKt.showDeleteAccountDialog(host);
                break;
            }
            case 2: {
                ComponentActivity it2 = (WaitingListActivity) context;
                int n4 = WaitingListActivity.INITIAL_POSITION;
                l_2.f(it2, "this$0");
                it2.w.b();
                break;
            }
            default: {
                ComponentActivity it3 = (PdfBookmarkActivity) context;
                int iR = PdfBookmarkActivity.DEFAULT_STATE;
                l_2.f(it3, "this$0");
                it3.w.b();
                break;
            }
        }
    }
}
