/*
 * Click listener for four screens, chosen by kind: 0 dismisses InjectTokenSheet, 1 shares book
 * content, 2 runs the OTP step on OtpActivity, and any other value dismisses
 * SponsorDetailsFragment. The target is cast to the type its kind requires.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.otp.OtpActivity;

import app.register.RequestChangePasswordOtp;

import app.sponsor.SponsorDetailsFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import bookdetails.BookDetailsFragment;

import app.files.SessionUtils;

public final class MultiActionClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  
  public MultiActionClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Object self = this.target;
    switch (kind) {
      default:
        var sheet = (SponsorDetailsFragment) self;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.dismiss();
        break;
      case 2:
        var sheet2 = (OtpActivity) self;
        Intrinsics.checkNotNullParameter(sheet2, "this$0");
        
        // A non-empty session key picks the path. With a key, profileAdded becomes true and a
        // change-password OTP request starts. Without one, location, phone and QR data are sent
        // through updateLocation.
        var hasCache = SessionUtils.getSessionKey().length() > 0;
        if (hasCache) {
          var vm = sheet2.statusVm;
          if (vm == null) {
            // Each path needs statusVm set; otherwise it throws before doing any work.
            Intrinsics.throwUninitializedPropertyAccessException("registerVm");
            throw null;
          }

          var profileAdded = vm.getProfileAdded();
          profileAdded.setValue(Boolean.valueOf(true));
        }

        // The same flag is tested twice, so profileAdded is set before the coroutine is launched.
        if (hasCache) {
          var vm = sheet2.statusVm;
          if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerVm");
            throw null;
          }

          var block = new RequestChangePasswordOtp(vm);
          // The request runs on the IO dispatcher in the view model's scope, so it is cancelled
          // when that view model is cleared.
          BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        } else {
          var vm = sheet2.statusVm;
          if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerVm");
            throw null;
          }

          var prefix = sheet2.getPrefix();
          var phone = sheet2.getPhoneNumber();

          // Each coordinate falls back to 0.0 when there is no location or the value is null. For
          // example, latitude 5.2 with a null longitude sends (5.2, 0.0).
          var lat = 0.0;
          var locResult = sheet2.getLocation();
          if (locResult != null) {
            var l = locResult.getLatitude();
            if (l != null)
              lat = (double) l;
          }

          var lng = 0.0;
          locResult = sheet2.getLocation();
          if (locResult != null) {
            var l = locResult.getLongitude();
            if (l != null)
              lng = (double) l;
          }

          var qrCode = sheet2.getQrCodeData();
          // An empty QR string is sent as null, the same as a missing one.
          if (!(qrCode != null && qrCode.length() > 0))
            qrCode = null;

          vm.updateLocation(lat, lng, prefix, phone, qrCode);
        }
        break;
      case 1:
        var fragment = (BookDetailsFragment) self;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        
        var entity = fragment.bookDetails;
        // Newspaper and magazine content is never shared. A null bookDetails passes this test with
        // a null type but is stopped by the next null check.
        var _boolean = Intrinsics.areEqual(entity != null ? entity.getContentType() : null, "newspaper");
        _boolean = _boolean || Intrinsics.areEqual(entity != null ? entity.getContentType() : null, "magazine");
        if (!_boolean) {
          entity = fragment.bookDetails;
          if (entity != null) {
            var listener = fragment.listener;
            if (listener != null)
              listener.onShareContent(entity.getCategoryId(), entity.getSubcategoryId(), entity.getLicenseType());
            else {
              Intrinsics.throwUninitializedPropertyAccessException("listener");
              throw null;
            }
          }
        }
        break;
      case 0:
        var sheet1 = (InjectTokenSheet) self;
        Intrinsics.checkNotNullParameter(sheet1, "this$0");
        sheet1.dismiss();
    }
  }
}
