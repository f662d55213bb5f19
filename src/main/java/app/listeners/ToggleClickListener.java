/*
 * Click listener for five screens, chosen by kind: 0 requests statistics from
 * LicenseTwoChoiceDialog, 1 finishes the book details host activity, 2 toggles password
 * visibility, 3 sends a back press for SponsorListActivity, and any other value toggles a bookmark
 * on the current PDF page. The target is cast to the type its kind requires, so kind and target
 * must be created as a matching pair. Bookmark inserts and deletes run as coroutines on the IO
 * dispatcher in the bookmark view model's scope.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity;
import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity;
import com.melnetec.ebookreader.pdf.PdfActivity;

import java.util.Date;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.reading2.PdfBookmark;

import bookdetails.BookDetailsFragment;

import app.bookmark.DeleteBookmarkAction;
import app.bookmark.InsertBookmarkAction;

import viewbinding.ChangePasswordBinding;

public final class ToggleClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  
  public ToggleClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Object self = this.target;
    switch (kind) {
      default:
        var activity = (PdfActivity) self;
        int i = PdfActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The binding must exist, or the click throws before any bookmark work.
        var binding = activity.binding;
        if (binding != null) {
          var pageIndex = ((PDFView) binding.pdfView).getCurrentPage();
          // Membership of the current page in bookmarkPages decides the action: a page that is
          // present has its bookmark deleted, and any other page gets one inserted.
          if (activity.bookmarkPages.contains(pageIndex)) {
            var vm = activity.pdfBookmarkVm;
            if (vm == null) {
              Intrinsics.throwUninitializedPropertyAccessException("pdfBookmarkVm");
              throw null;
            }

            var bookId = activity.bookId;
            var block = new DeleteBookmarkAction(bookId, vm, pageIndex);
            // The delete runs in the background. The bookmark state below is set to false at once,
            // without waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, block);

            boolean _b = false;
            activity.setBookmarkState(_b);
          } else {
            binding = activity.binding;
            if (binding != null) {
              var bookId = activity.bookId;
              // With no book id the insert is skipped, but the bookmark state below is still set
              // to true.
              if (bookId != null) {
                var prev = (PDFView) binding.pdfView;
                // The position is the current page divided by the page count. Starting from the
                // float 1.0 keeps this from becoming integer division: page 4 of 10 gives 0.4
                // rather than 0.
                var position = 1.0f;
                pageIndex = prev.getCurrentPage();
                position *= prev.getCurrentPage();
                position /= prev.getPageCount();
                var time = new Date().getTime();
                // The bookmark takes 0, an empty string, the page index, the fraction above, and
                // the current time in epoch milliseconds.
                var bookmark = new PdfBookmark(0, bookId, "", pageIndex, position, time);

                var vm = activity.pdfBookmarkVm;
                if (vm == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("pdfBookmarkVm");
                  throw null;
                }

                var insertAction = new InsertBookmarkAction(vm, bookmark);
                // The insert runs in the view model's scope, so it is cancelled if that view model
                // is cleared first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, insertAction);
              }

              boolean _b = true;
              activity.setBookmarkState(_b);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        break;
      case 3:
        var activity2 = (SponsorListActivity) self;
        int index = SponsorListActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // Going through the back dispatcher lets any enabled back callbacks run first.
        activity2.getOnBackPressedDispatcher().onBackPressed();
        break;
      case 1:
        var fragment2 = (BookDetailsFragment) self;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        
        var act = fragment2.getActivity();
        // getActivity returns null once the fragment is detached, and then nothing happens.
        if (act != null)
          act.finish();
        break;
      case 2:
        // Toggles whether the password is shown and updates the eye icon.
        var changePasswordActivity = (ChangePasswordActivity) self;
        int flags = ChangePasswordActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");

        // The branch reads the visibility flag before it is flipped. When the flag is true, the
        // ic_password_visible icon and PasswordMaskTransformation are applied. When it is false,
        // ic_password_invisible and HideReturnsTransformationMethod, which shows the characters,
        // are applied.
        if (changePasswordActivity.getPasswordVisible()) {
          Drawable hiddenPasswordIcon = ContextCompat.getDrawable(
              changePasswordActivity, R.drawable.ic_password_visible);
          ChangePasswordBinding passwordBinding = changePasswordActivity.binding;
          if (passwordBinding != null) {
            passwordBinding.btnTogglePassword.setImageDrawable(hiddenPasswordIcon);
            passwordBinding = changePasswordActivity.binding;
            if (passwordBinding != null) {
              var transformationMethod = new PasswordMaskTransformation();
              passwordBinding.editNewPassword.setTransformationMethod(transformationMethod);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        else {
          Drawable hiddenPasswordIcon = ContextCompat.getDrawable(
              changePasswordActivity, R.drawable.ic_password_invisible);
          ChangePasswordBinding passwordBinding = changePasswordActivity.binding;
          if (passwordBinding != null) {
            passwordBinding.btnTogglePassword.setImageDrawable(hiddenPasswordIcon);
            passwordBinding = changePasswordActivity.binding;
            if (passwordBinding != null) {
              // HideReturnsTransformationMethod shows the characters as typed and only maps
              // line-break characters.
              passwordBinding.editNewPassword
                  .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          }
          else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }

        // The flag flips only after the field is updated, so the branch above must read the old
        // value.
        changePasswordActivity.setPasswordVisible(!changePasswordActivity.getPasswordVisible());
        // Changing the transformation can reset the cursor, so it is moved to the end of the text.
        // Anything thrown, including an unset binding, is caught: the trace is printed and the
        // cursor is set to 0, which repeats the binding check.
        try {
          ChangePasswordBinding passwordBinding = changePasswordActivity.binding;
          if (passwordBinding != null) {
            EditText password = passwordBinding.editNewPassword;
            password.setSelection(password.length());
          }
          else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        catch (Throwable e) {
          e.printStackTrace();
          ChangePasswordBinding passwordBinding = changePasswordActivity.binding;
          if (passwordBinding != null) {
            EditText password = passwordBinding.editNewPassword;
            password.setSelection(0);
          }
          else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        break;
      case 0:
        var fragment = (LicenseTwoChoiceDialog) self;
        int i3 = LicenseTwoChoiceDialog.CHOICE_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // statisticsVm and licenseId must both be set, or the click throws. The dialog closes only
        // after the statistics request is made.
        var statsModel = fragment.choiceViewModel;
        if (statsModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("statisticsVm");
          throw null;
        }
        var id = fragment.licenseId;
        if (id != null) {
          statsModel.getReadingStat(id);
          fragment.dismiss();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("licenseId");
          throw null;
        }
    }
  }
}
