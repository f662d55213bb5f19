/*
 * Dispatches a click by kind to one of three targets. Kind 0 resolves a video's rental state, then
 * either asks to cancel a booking, books the video, offers a rental or starts playback. Kind 1
 * raises the EPUB reader's line height one step, saves it and pushes it to every web view. Other
 * kinds hand a visibility handler to a stream view's menu listener. The constructor's target must
 * be the type its kind expects, or the cast fails.
 */
package app.library.details;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.belnotra.DialogUtils;
import app.content.LicenseType;
import app.content.MediaType;
import app.content.PlaybackState;
import app.content2.ContentModel;
import app.listeners.AlertDialogsKt;
import app.stream.playback.StreamVisibilityHandler;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.melnetec.mediaplayer.stream.StreamView;
import epub.reader.ReaderSettings;
import model.publication.RangeProperty;

public final class BookActionClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * The constructor takes the target first and the kind second, the reverse of the field order.
     */
    public BookActionClickListener(KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                VideoDetailsActivity activity = (VideoDetailsActivity) target;
                int initialIndex = VideoDetailsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                VideoPlaybackStarter playbackStarter = new VideoPlaybackStarter(activity);
                ContentModel contentModel = activity.contentDetails;
                String rentalStatus;
                PlaybackState rentalState;
                // Falls back to RENT when there are no details, no rental status, or a status the
                // lookup does not recognise, so an unknown status offers a rental instead of
                // playing.
                if (contentModel == null || (rentalStatus = contentModel.getRentalStatus()) == null
                        || (rentalState = (PlaybackState) PlaybackState.LOOKUP.find(rentalStatus)) == null) {
                    rentalState = PlaybackState.RENT;
                }
                activity.rentalState = rentalState;

                // WAITING_LISTED maps to 1, WAITING_LIST to 2 and RENT to 3; any other state
                // starts playback.
                int mappedCase = rentalState == PlaybackState.WAITING_LISTED ? 1 : rentalState == PlaybackState.WAITING_LIST ? 2 : rentalState == PlaybackState.RENT ? 3 : 0;
                if (mappedCase == 1) {
                    String title = activity.getString(R.string.Booking_ModalCancelBookingTitle);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // The cancel-booking message is formatted with the activity's available and
                    // concurrent counts as its two arguments.
                    String message = activity.getString(R.string.Booking_ModalCancelBookingBtn, activity.availableCount, activity.concurrentCount);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String positiveLabel = activity.getString(R.string.dialog_yes);
                    Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(...)");
                    String negativeLabel = activity.getString(R.string.dialog_no);
                    Intrinsics.checkNotNullExpressionValue(negativeLabel, "getString(...)");
                    // The dialog is given a VideoDetailsLoadLambda bound to this activity as its
                    // callback.
                    AlertDialogsKt.showTwoButtonDialog(activity, title, message, positiveLabel, negativeLabel, new VideoDetailsLoadLambda(activity));
                } else if (mappedCase == 2) {
                    ContentModel bookingContent = activity.contentDetails;
                    // Nothing happens if the details or the content id are missing; the id is
                    // stored on the activity before the booking starts.
                    if (bookingContent != null) {
                        String contentId = bookingContent.getContentId();
                        if (contentId != null) {
                            activity.bookingContentId = contentId;
                            VideoDetailsViewModel videoDetailsViewModel = activity.videoDetailsVm;
                            // videoDetailsVm is lateinit, so a view model that was never set
                            // throws here and no booking is made.
                            if (videoDetailsViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("videoDetailsVm");
                                throw null;
                            }
                            LicenseType.Lookup lookup = LicenseType.LOOKUP;
                            String shelfType = "Private";
                            // The booking coroutine runs on the IO dispatcher in the view model's
                            // scope. It is cancelled when that view model is cleared and does not
                            // block the click thread.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(videoDetailsViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoBookingCoroutine(contentId, shelfType, videoDetailsViewModel));
                        }
                    }
                } else if (mappedCase != 3) {
                    playbackStarter.invoke();
                } else {
                    ContentModel rentalContent = activity.contentDetails;
                    // checkNotNull throws if the title or the rental period is null, so the RENT
                    // state needs both before the add-content dialog can show.
                    if (rentalContent != null) {
                        String title = rentalContent.getTitle();
                        Intrinsics.checkNotNull(title);
                        Long rentalPeriod = rentalContent.getRentalPeriod();
                        Intrinsics.checkNotNull(rentalPeriod);
                        DialogUtils.showAddContentDialog(activity, title, rentalPeriod, MediaType.VIDEO, new VideoDetailsFetchAction(activity));
                    }
                }
                break;
            }
            case 1: {
                EpubActivity activity = (EpubActivity) target;
                int defaultState = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ReaderSettings readerSettings = activity.epubSettings;
                if (readerSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                }
                // The cast assumes lineHeight is registered as a RangeProperty; a property of
                // another type makes it throw.
                RangeProperty lineHeightProperty = (RangeProperty) readerSettings.properties.findProperty("lineHeight");
                // The steps run in order: increment, persist, then apply. The saved float and the
                // web views therefore both see the new value.
                lineHeightProperty.increment();
                readerSettings.saveFloatProperty(lineHeightProperty);
                readerSettings.applyToAllWebViews("lineHeight");
                break;
            }
            default: {
                StreamView streamView = (StreamView) target;
                int defaultValue = StreamView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(streamView, "this$0");
                // With no menu listener set, the click does nothing.
                StreamView.ToggleMenuListener toggleMenuListener = streamView.getToggleMenuListener();
                if (toggleMenuListener != null) {
                    // The handler wraps this stream view so the listener can act on it.
                    toggleMenuListener.onOptionSelected(new StreamVisibilityHandler(streamView));
                }
                break;
            }
        }
    }
}
