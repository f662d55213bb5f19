/*
 * Routes a click to one of three targets chosen by kind: 0 forwards it to a ToggleButton, 1
 * submits the add-profile request from AddProfileActivity, and any other value opens the font
 * picker in EpubActivity. The target is stored as a KeyEvent.Callback and cast in each branch, so
 * kind must match the object passed in; a mismatch raises ClassCastException on click.
 */
package app.banner;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.telvatix.elibrary.android.features.register.AddProfileActivity;
import com.melnetec.ebookreader.epub.EpubActivity;

import kotlin.jvm.internal.Intrinsics;
import api.response.StatusResponseOTPModel;
import app.register.RegisterViewModel;
import app.request.OtpRegisterRequestBody;
import app.ui.binding.FormBinding;
import epub.fonts.FontFamilyFragment;
import epub.reader.ReaderSettings;
import model.publication.SelectionProperty;

public final class DispatchClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public DispatchClickListener(KeyEvent.Callback keyEventCallback, int i) {
        this.kind = i;
        this.target = keyEventCallback;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        KeyEvent.Callback obj = this.target;
        switch (i) {
            case 0:
                ToggleButton btnRead = (ToggleButton) obj;
                // A null button makes the click a no-op. performClick makes the toggle act as if
                // it were tapped directly, so its own click handling runs.
                if (btnRead != null) {
                    btnRead.performClick();
                }
                return;
            case 1:
                AddProfileActivity this$0 = (AddProfileActivity) obj;
                int i2 = AddProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Every failure inside this block is caught and only printed, including the
                // not-null checks and uninitialized-property errors below, so addProfile is then
                // not called.
                try {
                    Boolean requireStaffId;
                    OtpRegisterRequestBody.Location2 location = this$0.getLocation();
                    String str = null;
                    if (location != null) {
                        requireStaffId = location.isRequireStaffId();
                    } else {
                        requireStaffId = null;
                    }
                    // The staff id is read from the form only when the location exists and
                    // requires it; otherwise null is sent. A null isRequireStaffId counts as not
                    // required.
                    if (Intrinsics.areEqual(requireStaffId, Boolean.TRUE)) {
                        FormBinding formBinding = this$0.binding;
                        if (formBinding != null) {
                            str = formBinding.input.getText().toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    RegisterViewModel registerViewModel = this$0.registerVm;
                    if (registerViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("registerVm");
                        throw null;
                    }
                    // The key prefix and the OTP must be non-null. Either one being null throws
                    // here, and the catch below swallows it.
                    String str2 = this$0.getKeyPrefix();
                    Intrinsics.checkNotNull(str2);
                    String str3 = this$0.getOtp();
                    Intrinsics.checkNotNull(str3);
                    StatusResponseOTPModel.OtpAccountData otpAccountData = this$0.getProfile();
                    String accountName;
                    // Each profile field falls back to "" when the profile or that field is null.
                    // getProfile is called once per field, and the surname fills the third
                    // argument of addProfile.
                    if (otpAccountData == null || (accountName = otpAccountData.getSurname()) == null) {
                        accountName = "";
                    }
                    StatusResponseOTPModel.OtpAccountData otpAccountData2 = this$0.getProfile();
                    String userID;
                    if (otpAccountData2 == null || (userID = otpAccountData2.getUserID()) == null) {
                        userID = "";
                    }
                    StatusResponseOTPModel.OtpAccountData otpAccountData3 = this$0.getProfile();
                    String name;
                    if (otpAccountData3 == null || (name = otpAccountData3.getName()) == null) {
                        name = "";
                    }
                    registerViewModel.addProfile(str2, str3, accountName, userID, name, str, this$0.getLocation());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            default:
                EpubActivity this$02 = (EpubActivity) obj;
                int i3 = EpubActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int i4 = FontFamilyFragment.DEFAULT_INDEX;
                String[] fonts = (String[]) this$02.getFonts();
                Intrinsics.checkNotNullExpressionValue(fonts, "<get-fonts>(...)");
                // epubSettings is read twice and checked each time. If it is uninitialized, the
                // click throws instead of showing the fragment.
                ReaderSettings readerSettings = this$02.epubSettings;
                if (readerSettings != null) {
                    // The cast assumes the fontFamily property is a SelectionProperty; its
                    // selectedIndex becomes the preselected font.
                    int selectedIndex = ((SelectionProperty) readerSettings.properties.findProperty("fontFamily")).selectedIndex;
                    ReaderSettings readerSettings2 = this$02.epubSettings;
                    if (readerSettings2 != null) {
                        int appearance = readerSettings2.getAppearance();
                        // A new FontFamilyFragment is built on every click, and its arguments are
                        // set before it is recorded and shown.
                        FontFamilyFragment fragment = new FontFamilyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("font-list", fonts);
                        bundle.putInt("font-selected", selectedIndex);
                        bundle.putInt("current-color-mode", appearance);
                        fragment.setArguments(bundle);
                        // fontFamilyFragment is recorded before the fragment is shown.
                        this$02.setFontFamilyFragment(fragment);
                        this$02.showFragment(fragment);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                throw null;
        }
    }
}
