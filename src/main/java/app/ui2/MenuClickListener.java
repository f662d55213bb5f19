/*
 * Handles clicks for four actions chosen by the action code, casting target to the type each
 * needs. Code 0 forwards the click to a RecyclerView row, 1 hands a banner's content to the list
 * listener, 2 drives a podcast details screen by its rental state, and any other code prepares
 * text-to-speech in the EPUB reader and shows its bottom sheet. In the podcast case, rentalState
 * is mapped through rentalStateCases: 1 shows a cancel-booking dialog, 2 launches
 * PodcastBookingCoroutine, 3 shows an add-content dialog, and any other value, including a null
 * state, runs PodcastResumeLambda.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.content.LicenseType;
import app.content.MediaType;
import app.content.PlaybackState;
import app.content2.ContentModel;
import app.belnotra.DialogUtils;
import app.library.details.PodcastBookingCoroutine;
import app.library.details.PodcastDetailsViewModel;
import app.library.details.PodcastDownloadTrigger;
import app.library.details.PodcastLicenseRequester;
import app.library.details.PodcastResumeLambda;
import app.listeners.AlertDialogsKt;
import app.banner.BannerSquareFragment;
import app.events.ListCallbacks;
import app.tts.TextToSpeechViewModel;
import app.tts.TtsBottomSheet;
import app.media.ActivityExtensionsKt;
import api.response.ContentDetailsResponse;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.melnetec.ebookreader.epub.EpubActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                androidx.recyclerview.widget.RecyclerView.ViewHolder settingsAdapter = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.target;
                // Rows 0 and 1 each open a different list anchored to the settings button. Any other row only closes
                // the popup. The control view's own row handler does this (its lists are not public).
                settingsAdapter.itemView.performClick();
                return;
            case 1:
                BannerSquareFragment bannerSquareFragment = (BannerSquareFragment) this.target;
                int defaultPosition = BannerSquareFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(bannerSquareFragment, "this$0");
                ContentModel banner = bannerSquareFragment.getBanner();
                // A null banner or a null listener ends the click with no effect.
                if (banner != null) {
                    ListCallbacks listCallbacks = bannerSquareFragment.getListener();
                    if (listCallbacks != null) {
                        listCallbacks.selectBook(banner);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PodcastDetailsActivity podcastDetailsActivity = (PodcastDetailsActivity) this.target;
                int podcastFlags = PodcastDetailsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(podcastDetailsActivity, "this$0");
                // Built first but run only when the mapped state is none of 1, 2 or 3.
                PodcastResumeLambda podcastResumeLambda = new PodcastResumeLambda(podcastDetailsActivity);
                PlaybackState playbackState = podcastDetailsActivity.rentalState;
                // -1 stands for a null rentalState. For example, null leaves -1, which fails all
                // three tests and falls through to resume.
                int stateCase = -1;
                if (playbackState != null) {
                    // Indexed by ordinal, so rentalStateCases needs an entry for every
                    // PlaybackState constant.
                    stateCase = PodcastDetailsActivity.rentalStateCases[playbackState.ordinal()];
                }
                if (stateCase != 1) {
                    if (stateCase != 2) {
                        if (stateCase != 3) {
                            podcastResumeLambda.invoke();
                            return;
                        }
                        // Case 3: the dialog needs the podcast response's title and rental period,
                        // and PodcastDownloadTrigger is passed to it as the callback.
                        PodcastDetailsViewModel podcastDetailsViewModel = podcastDetailsActivity.podcastDetailsVm;
                        if (podcastDetailsViewModel != null) {
                            ContentDetailsResponse details = podcastDetailsViewModel.getPodcastResponse().getValue();
                            // A missing response or missing data ends the click quietly. Title and
                            // rentalPeriod are checked only through Intrinsics.checkNotNull before use.
                            if (details != null) {
                                ContentDetailsResponse.ContentDetailsData data = details.getData();
                                if (data != null) {
                                    String title = data.getTitle();
                                    Intrinsics.checkNotNull(title);
                                    Long rentalPeriod = data.getRentalPeriod();
                                    Intrinsics.checkNotNull(rentalPeriod);
                                    DialogUtils.showAddContentDialog(podcastDetailsActivity, title, rentalPeriod, MediaType.PODCAST, new PodcastDownloadTrigger(podcastDetailsActivity));
                                    return;
                                }
                            }
                            return;
                        }
                        // An uninitialised podcastDetailsVm throws an exception that names the
                        // property.
                        Intrinsics.throwUninitializedPropertyAccessException("podcastDetailsVm");
                        throw null;
                    }
                    // Case 2: a null podcast or a null content id ends the click quietly.
                    ContentModel podcast = podcastDetailsActivity.podcast;
                    if (podcast != null) {
                        String contentId = podcast.getContentId();
                        if (contentId != null) {
                            PodcastDetailsViewModel podcastDetailsViewModel2 = podcastDetailsActivity.podcastDetailsVm;
                            if (podcastDetailsViewModel2 != null) {
                                LicenseType.Lookup lookup = LicenseType.LOOKUP;
                                // The booking coroutine is started from the view model on Dispatchers.IO,
                                // with the literal license type "Private".
                                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(podcastDetailsViewModel2), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PodcastBookingCoroutine(contentId, "Private", podcastDetailsViewModel2));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("podcastDetailsVm");
                            throw null;
                        }
                        return;
                    }
                    return;
                }
                // Case 1: both format arguments for the button text are 0, and
                // PodcastLicenseRequester is passed to the two-button dialog as its callback.
                Object[] formatArgs = new Object[2];
                formatArgs[0] = 0;
                formatArgs[1] = 0;
                AlertDialogsKt.showTwoButtonDialog(podcastDetailsActivity, podcastDetailsActivity.getString(R.string.Booking_ModalCancelBookingTitle), podcastDetailsActivity.getString(R.string.Booking_ModalCancelBookingBtn, formatArgs), podcastDetailsActivity.getString(R.string.dialog_yes), podcastDetailsActivity.getString(R.string.dialog_no), new PodcastLicenseRequester(podcastDetailsActivity));
                return;
            default:
                EpubActivity epubActivity = (EpubActivity) this.target;
                int epubFlags = EpubActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                // A non-null unsupported-language value shows a short toast naming it and skips
                // text-to-speech entirely.
                String language = epubActivity.getLanguageNotSupported();
                if (language != null) {
                    ActivityExtensionsKt.showToast(epubActivity, epubActivity.getString(R.string.txt_tts_language_not_supported, language), 0, android.widget.Toast.LENGTH_SHORT);
                    return;
                }
                // The view model is reset before the sheet is built. The href is set if known,
                // sentenceIndex takes the pager's current item, readingOrderIndex becomes 0, and
                // only then is updateHighlight called and loading cleared.
                TextToSpeechViewModel textToSpeechViewModel = epubActivity.ttsVm;
                if (textToSpeechViewModel != null) {
                    String currentHref = epubActivity.currentHref();
                    if (currentHref != null) {
                        textToSpeechViewModel.setCurrentHref(currentHref);
                    }
                    int currentItem = epubActivity.getResourcePager().getCurrentItem();
                    textToSpeechViewModel.sentenceIndex.setValue(currentItem);
                    textToSpeechViewModel.readingOrderIndex.setValue(0);
                    textToSpeechViewModel.updateHighlight();
                    textToSpeechViewModel.loading.setValue(Boolean.FALSE);
                    // Both branches build a fresh sheet from the same four fields, so any earlier
                    // sheet is replaced on every click.
                    // The sheet's colours follow the reader's theme: page background, text (the
                    // bookmark tint follows it) and panel colour, then the reading progress.
                    if (epubActivity.getTtsSheet() == null) {
                        epubActivity.setTtsSheet(TtsBottomSheet.Companion.newInstance(epubActivity.getBackgroundColor(), epubActivity.getBookmarkColor(), epubActivity.getPanelColor(), epubActivity.getProgressPercent()));
                    } else {
                        epubActivity.setTtsSheet(TtsBottomSheet.Companion.newInstance(epubActivity.getBackgroundColor(), epubActivity.getBookmarkColor(), epubActivity.getPanelColor(), epubActivity.getProgressPercent()));
                    }
                    // ttsVm is read and checked a second time before un-pausing. If it is unset,
                    // an exception names the property.
                    TextToSpeechViewModel textToSpeechViewModel2 = epubActivity.ttsVm;
                    if (textToSpeechViewModel2 != null) {
                        textToSpeechViewModel2.setPaused(false);
                        // setPaused(false) runs before show, so the sheet opens unpaused. A null
                        // sheet ends the click without showing anything.
                        androidx.fragment.app.DialogFragment bottomSheet = epubActivity.getTtsSheet();
                        if (bottomSheet == null) {
                            return;
                        }
                        // The fragment manager registers the sheet under the tag
                        // epubTtsBottomSheet.
                        bottomSheet.show(epubActivity.getSupportFragmentManager(), "epubTtsBottomSheet");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ttsVm");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ttsVm");
                throw null;
        }
    }
}
