/*
 * Dispatches a click to one of seven actions chosen by the action code, casting the shared target
 * to the type each needs. The actions press the player's fullscreen button, ask the category view
 * model for a podcast's subcategories, clear and refocus a profile search field, open the email
 * login screen, dismiss a filter dialog, lower the EPUB line-height seek bar, or, for any other
 * code, dismiss a startup popup. Codes and targets must be paired at construction, because a wrong
 * pairing throws a ClassCastException on click.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.clientlist.DelayedFocusCoroutine;
import app.clientlist.SwitchProfileSheet;
import app.content2.ContentModel;
import app.kiosk3.CategoryFilterDialogFragment;
import app.library.category.CategoryViewModel;
import app.reading3.StartupPopupDialog;
import app.ui.binding.SwitchProfileBinding;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.telvatix.elibrary.android.information.InformationActivity;
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((com.google.android.exoplayer2.ui.StyledPlayerControlView) this.target).findViewById(com.google.android.exoplayer2.ui.R.id.exo_fullscreen).performClick();
                return;
            case 1:
                PodcastDetailsActivity podcastDetailsActivity = (PodcastDetailsActivity) this.target;
                int podcastFlags = PodcastDetailsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(podcastDetailsActivity, "this$0");
                ContentModel contentModel = podcastDetailsActivity.podcast;
                // A null podcast, subcategory id or category id each ends the click quietly. The
                // subcategory id is stored in pendingEpisodeId before listPodcastSubcategories is
                // called.
                if (contentModel != null) {
                    String subcategoryId = contentModel.getSubcategoryId();
                    if (subcategoryId != null) {
                        podcastDetailsActivity.pendingEpisodeId = subcategoryId;
                        String categoryId = contentModel.getCategoryId();
                        if (categoryId != null) {
                            CategoryViewModel categoryViewModel = podcastDetailsActivity.categoryVm;
                            if (categoryViewModel != null) {
                                categoryViewModel.listPodcastSubcategories(categoryId);
                                return;
                            } else {
                                // An unset categoryVm throws an exception that names the property,
                                // and the click goes no further.
                                Intrinsics.throwUninitializedPropertyAccessException("categoryVm");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                SwitchProfileSheet switchProfileSheet = (SwitchProfileSheet) this.target;
                int sheetState = SwitchProfileSheet.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(switchProfileSheet, "this$0");
                SwitchProfileBinding switchProfileBinding = switchProfileSheet.getBinding();
                // A null binding throws a NullPointerException before the search field is touched.
                Intrinsics.checkNotNull(switchProfileBinding);
                EditText editText = switchProfileBinding.editSearchKeyword;
                editText.getText().clear();
                editText.requestFocus();
                // The field is cleared and focused at once, then DelayedFocusCoroutine runs with
                // the sheet and field. It runs in a new IO-dispatcher scope created on each click
                // and not bound to the sheet.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedFocusCoroutine(switchProfileSheet, editText));
                return;
            case 3:
                InformationActivity informationActivity = (InformationActivity) this.target;
                int informationFlags = InformationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(informationActivity, "this$0");
                // Uses an explicit intent with no extras.
                informationActivity.startActivity(new Intent(informationActivity, InformationEmailLoginActivity.class));
                return;
            case 4:
                CategoryFilterDialogFragment categoryFilterDialogFragment = (CategoryFilterDialogFragment) this.target;
                int defaultIndex = CategoryFilterDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(categoryFilterDialogFragment, "this$0");
                categoryFilterDialogFragment.dismiss();
                return;
            case 5:
                EpubActivity epubActivity = (EpubActivity) this.target;
                int epubFlags = EpubActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                IndicatorSeekBar indicatorSeekBar = epubActivity.getSeekBarLineHeight();
                // Uses the same floor as the font-size step. Progress 2 becomes 1, and progress 1
                // stays at 1.
                if (indicatorSeekBar != null && indicatorSeekBar.getProgress() > 1) {
                    indicatorSeekBar.setProgress(indicatorSeekBar.getProgress() - 1);
                }
                return;
            default:
                // Any code outside 0 to 5 lands here, so the target for those codes must be a
                // StartupPopupDialog.
                StartupPopupDialog startupPopupDialog = (StartupPopupDialog) this.target;
                int zero = StartupPopupDialog.ZERO;
                Intrinsics.checkNotNullParameter(startupPopupDialog, "this$0");
                startupPopupDialog.dismiss();
                return;
        }
    }
}
