/*
 * Handles clicks for several unrelated screens, with the integer kind choosing the action and the
 * target being the object that action works on. Kind 0 clicks a player view's fullscreen button,
 * and kind 1 runs an optional callback. Kinds 2 to 5 reload podcast subcategories, clear a profile
 * search, update a member profile and clear a category filter. Any other kind resets the reader's
 * text alignment. Each branch casts the target without checking, so a target of the wrong type
 * throws ClassCastException.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import com.telvatix.elibrary.android.information.InformationActivity;
import com.melnetec.ebookreader.epub.EpubActivity;

import kotlinx.coroutines.Dispatchers;

import app.library.category.CategoryViewModel;
import app.content2.ContentModel;
import app.information.EpubViewModel;
import app.information.UpdateMemberProfilesCoroutine;
import app.clientlist.SwitchProfileSheet;
import app.ui.binding.SwitchProfileBinding;
import app.kiosk3.CategoryFilterDialogFragment;
import epub.reader.ReaderSettings;
import model.publication.SelectionProperty;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Fixed at construction; values outside 0 to 5 all reach the default branch, so any such kind
   * needs an EpubActivity target.
   */
  public final int kind;
  /**
   * Runtime type must match the kind; a null target passes the cast but fails the null check in
   * kinds 2 to 5 and the default branch.
   */
  public final Object target;

  public ClickHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        ((com.google.android.exoplayer2.ui.StyledPlayerControlView) target).findViewById(com.google.android.exoplayer2.ui.R.id.exo_fullscreen).performClick();
        return;

      case 1:
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
        // A null callback makes the click a no-op.
        if (callback != null) {
          callback.invoke();
        }

        return;

      case 2:
        PodcastDetailsActivity podcastActivity = (PodcastDetailsActivity)target;
        int podcastFlags = PodcastDetailsActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(podcastActivity, "this$0");
        // Cleared even when no category id is found and no reload follows.
        podcastActivity.pendingEpisodeId = null;
        ContentModel podcast = podcastActivity.podcast;
        String categoryId;
        CategoryViewModel categoryVm;
        if (podcast != null) {
          categoryId = podcast.getCategoryId();
        } else {
          categoryId = null;
        }

        if (categoryId != null) {
          categoryVm = podcastActivity.categoryVm;
          // A view model that was never assigned throws UninitializedPropertyAccessException here
          // rather than a plain NullPointerException.
          if (categoryVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryVm");
            throw null;
          }

          categoryVm.listPodcastSubcategories(categoryId);
          return;
        }

        return;

      case 3:
        SwitchProfileSheet sheet = (SwitchProfileSheet)target;
        int sheetState = SwitchProfileSheet.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        SwitchProfileBinding binding = sheet.getBinding();
        Intrinsics.checkNotNull(binding);
        EditText searchEditText = binding.editSearchKeyword;
        // The text is cleared before focus is requested; v4_2.e is then given the sheet and the
        // same field.
        searchEditText.getText().clear();
        searchEditText.requestFocus();
        binding = sheet.getBinding();
        Intrinsics.checkNotNull(binding);
        v4_2.e(sheet, binding.editSearchKeyword);
        // The listener is told the search string is now empty; a listener that was never set
        // throws after the field has already been cleared.
        ClientListPagerFragment.Listener searchListener = sheet.listener;
        if (searchListener != null) {
          searchListener.onSearchTextChanged("");
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("listener");
          throw null;
        }

      case 4:
        InformationActivity informationActivity = (InformationActivity)target;
        int informationFlags = InformationActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(informationActivity, "this$0");
        String name = informationActivity.getEditedName();
        String surname = informationActivity.getEditedSurname();
        String staffId = informationActivity.getEditedStaffId();
        // value is a scratch variable that re-reads each getter in turn. For example, an empty
        // name and a surname of "A" give allEmpty false, so the update still sends all three
        // values, including the empty name.
        String value = informationActivity.getEditedName();
        // Only update the profile when at least one field has text.
        boolean allEmpty;
        if (value == null || value.length() == 0) {
          value = informationActivity.getEditedSurname();
          if (value == null || value.length() == 0) {
            value = informationActivity.getEditedStaffId();
            allEmpty = value == null || value.length() == 0;
          } else {
            allEmpty = false;
          }
        } else {
          allEmpty = false;
        }

        if (!allEmpty) {
          EpubViewModel informationVm = informationActivity.informationVm;
          if (informationVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("informationVm");
            throw null;
          }

          // Launched in the view model's scope on the IO dispatcher, so the click returns at once
          // and the update is cancelled if that scope is cancelled.
          kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(informationVm), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateMemberProfilesCoroutine(name, surname, staffId, informationVm));
          return;
        }

        return;

      case 5:
        CategoryFilterDialogFragment dialog = (CategoryFilterDialogFragment)target;
        int defaultIndex = CategoryFilterDialogFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The local selection is always cleared; the listener, if one is set, receives null for
        // both id and name.
        dialog.selectedCategory = null;
        CategoryFilterDialogFragment.CategoryFilterListener categoryListener = dialog.listener;
        if (categoryListener != null) {
          categoryListener.onCategorySelected((Integer)null, (String)null);
          return;
        }

        return;

      default:
        EpubActivity epubActivity = (EpubActivity)target;
        int epubFlags = EpubActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(epubActivity, "this$0");
        epubActivity.settingsChanged = true;
        // The left button gets the active icon, tinted with the reader background colour; SRC_ATOP
        // recolours only the icon's visible pixels.
        Drawable leftDrawable = androidx.core.content.ContextCompat.getDrawable(epubActivity, R.drawable.ic_align_left_active);
        ImageView leftButton = epubActivity.getBtnAlignLeft();
        if (leftButton != null) {
          leftButton.setImageDrawable(leftDrawable);
          // The tint, and therefore the epubSettings check, happens only when the button exists
          // and the drawable loaded.
          if (leftDrawable != null) {
            ReaderSettings tintSettings = epubActivity.epubSettings;
            if (tintSettings == null) {
              Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
              throw null;
            }

            leftDrawable.setColorFilter(new PorterDuffColorFilter(tintSettings.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP));
          }
        }

        Drawable centerDrawable = androidx.core.content.ContextCompat.getDrawable(epubActivity, R.drawable.ic_align_center);
        ImageView centerButton = epubActivity.getBtnAlignCenter();
        if (centerButton != null) {
          centerButton.setImageDrawable(centerDrawable);
        }

        // updateAlignButtons runs before selectedAlign is set to 0.
        epubActivity.updateAlignButtons();
        epubActivity.selectedAlign = 0;
        ReaderSettings readerSettings = epubActivity.epubSettings;
        if (readerSettings != null) {
          // The cast assumes the "textAlign" property is a SelectionProperty. Index 1 is saved and
          // then applied by that name to every web view.
          SelectionProperty property = (SelectionProperty)readerSettings.properties.findProperty("textAlign");
          property.selectedIndex = 1;
          readerSettings.saveIntProperty(property);
          readerSettings.applyToAllWebViews("textAlign");
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
          throw null;
        }
    }
  }
}
