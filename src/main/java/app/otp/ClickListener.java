/*
 * Sends a view click to one of two hosts, chosen by kind. It either submits the OTP on an
 * OtpActivity, or clears the sort and filter state of a KioskContentFragment and reports that
 * change to the fragment's listener.
 */
package app.otp;

import android.view.View;

import com.telvatix.elibrary.android.features.otp.OtpActivity;

import kotlin.jvm.internal.Intrinsics;
import app.kiosk3.KioskContentFragment;

public final class ClickListener implements View.OnClickListener {
    // 0: target is an OtpActivity, otherwise a KioskContentFragment
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cast in each branch throws ClassCastException if target does not match the kind the
        // listener was built with.
        switch (this.kind) {
            case 0:
                OtpActivity otpActivity = (OtpActivity) this.target;
                int initialState = OtpActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(otpActivity, "this$0");
                otpActivity.submitOtp();
                return;
            default:
                KioskContentFragment kioskContentFragment = (KioskContentFragment) this.target;
                int defaultFlags = KioskContentFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(kioskContentFragment, "this$0");
                // Both filters and the price flag are set to null and sortDescending to false
                // before the listener is called, so any of this state the listener reads is
                // already cleared.
                kioskContentFragment.firstFilter = null;
                kioskContentFragment.getClass();
                kioskContentFragment.secondFilter = null;
                kioskContentFragment.priceFlag = null;
                Boolean bool = Boolean.FALSE;
                kioskContentFragment.sortDescending = bool;
                KioskContentFragment.KioskContentListener kioskContentListener = kioskContentFragment.listener;
                // With no listener set, the fields are still cleared, but nothing is notified.
                if (kioskContentListener != null) {
                    kioskContentListener.onSortFilterChanged(bool);
                    return;
                }
                return;
        }
    }
}
