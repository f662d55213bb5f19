/*
 * Click listener for three screens, chosen by kind: 0 deletes a content file from
 * LicenseThreeChoiceDialog, 1 hands the kiosk search fragment to v4_2.e, and any other value opens
 * the bookmark list from PdfActivity. The target is cast to the type its kind requires.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;
import com.melnetec.ebookreader.pdf.PdfActivity;
import com.melnetec.ebookreader.pdf.bookmark.PdfBookmarkActivity;

import app.home.DeleteContentFileCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.kiosk3.KioskSearchFragment;

public final class NavigateClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  
  public NavigateClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Object self = this.target;
    switch (kind) {
      default:
        var fragment = (PdfActivity) self;
        int i = PdfActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        
        var id = fragment.bookId;
        // Without a book id nothing is launched. Otherwise the color mode and id travel as the
        // "color-mode" and "book-id" extras. The result returns to the callback that
        // bookmarkLauncher was registered with.
        if (id != null) {
          var maxValue = fragment.colorMode;
          var launcher = fragment.bookmarkLauncher;
          Intrinsics.checkNotNullParameter(launcher, "launcher");
          launcher.launch(new Intent(fragment, PdfBookmarkActivity.class)
                         .putExtra("color-mode", maxValue)
                         .putExtra("book-id", id),
                     null);
        }
        break;
      case 1:
        var fragment2 = (KioskSearchFragment) self;
        int defaultFlag = KioskSearchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        v4_2.e(fragment2, null);
        break;
      case 0:
        var dialog = (LicenseThreeChoiceDialog) self;
        int _int = LicenseThreeChoiceDialog.CHOICE_NONE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        
        // Both homeVm and licenseId must be set, or the click throws. The id is published to
        // statusMessage before the delete starts on the IO dispatcher. The dialog closes without
        // waiting for the delete to finish.
        var licenseModel = dialog.homeVm;
        if (licenseModel != null) {
          id = dialog.licenseId;
          if (id != null) {
            var statusMessage = licenseModel.getStatusMessage();
            statusMessage.setValue(id);
            BuildersKt.launch(ViewModelKt.getViewModelScope(licenseModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteContentFileCoroutine(licenseModel, id));
            dialog.dismiss();
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("licenseId");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("homeVm");
          throw null;
        }
    }
  }
}
