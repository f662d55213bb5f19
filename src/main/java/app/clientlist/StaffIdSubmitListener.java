/*
 * Submits the staff or student ID typed in ClientListBottomSheet for the client captured when the
 * listener was built. An empty field passes a fixed prompt string to v4_2.o and stops. Otherwise
 * the sheet's refreshClient receives the client and the entered text.
 */
package app.clientlist;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;

import api.response.ClientListResponse;

import app.ui.binding.ClientListBinding;

public final class StaffIdSubmitListener implements View.OnClickListener {
    public final ClientListBinding binding;
    public final ClientListBottomSheet fragment;
    public final ClientListResponse.Client item;

    public StaffIdSubmitListener(ClientListBinding clientListBinding, ClientListBottomSheet clientListBottomSheet, ClientListResponse.Client client) {
        this.binding = clientListBinding;
        this.fragment = clientListBottomSheet;
        this.item = client;
    }

    @Override
    public final void onClick(View view) {
        int i = ClientListBottomSheet.DEFAULT_INDEX;
        ClientListBinding this_apply = this.binding;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        ClientListBottomSheet this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ClientListResponse.Client item = this.item;
        EditText editText = this_apply.staffIdInput;
        CharSequence text = editText.getText();
        // Starts true, so a null text counts as empty along with a zero-length one.
        boolean z = true;
        if (text != null && text.length() != 0) {
            z = false;
        }
        if (z) {
            v4_2.o(this$0, "Please Enter Staff/Student ID");
            return;
        }
        // The text is passed as typed, with no trimming, so a field holding only spaces counts as
        // filled and is submitted.
        String obj = editText.getText().toString();
        this$0.refreshClient(item, obj);
    }
}
