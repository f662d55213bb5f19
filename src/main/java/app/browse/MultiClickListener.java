/*
 * Handles clicks for three unrelated controls, chosen by the int mode. Mode 0 asks a content row's
 * callbacks to remove its item. Mode 1 asks a history row's listener to handle a return request
 * for its book. Any other mode steps the text-to-speech speed one notch through a cycle, reports
 * the change to the sheet's event listener and relabels the speed button.
 */
package app.browse;

import android.view.View;
import android.widget.TextView;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.history.HistoryViewHolder;
import app.library.model.LibrarySection;
import app.tts.TtsBottomSheet;
import app.tts.TtsSpeed;
import app.views.TtsBinding;

public final class MultiClickListener implements android.view.View.OnClickListener {
    /**
     * The mode decides the types of the two Object fields: ContentViewHolder and ContentModel for
     * 0, HistoryViewHolder and LibrarySection.BookModel for 1, and TtsBottomSheet and TtsBinding
     * otherwise. Any mismatch makes a cast throw.
     */
    public final int $data$delegate$iv;
    public final Object $this_apply;
    public final Object $data;

    public MultiClickListener(Object obj, int i, Object obj2) {
        this.$data$delegate$iv = i;
        this.$this_apply = obj;
        this.$data = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$data$delegate$iv;
        Object obj = this.$data;
        Object obj2 = this.$this_apply;
        switch (i) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) obj2;
                ContentModel contentModel = (ContentModel) obj;
                ListCallbacks listener = contentViewHolder.listener;
                if (listener != null) {
                    listener.removeBook(contentModel);
                    return;
                }
                return;
            case 1:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) obj2;
                LibrarySection.BookModel bookModel = (LibrarySection.BookModel) obj;
                // The history row's listener is used here without the null check that mode 0
                // applies.
                historyViewHolder.getListener().onReturnRequested(bookModel);
                return;
            default:
                TtsBottomSheet ttsBottomSheet = (TtsBottomSheet) obj2;
                TtsBinding this_apply = (TtsBinding) obj;
                i = TtsBottomSheet.DEFAULT_ID;
                // Speed steps by ordinal: 0 goes to X2, 1 to X3, 2 to X4, and 3 wraps back to X1;
                // any other ordinal changes nothing. For example, at ordinal 2 the view model is
                // set to X4, onTtsSpeedUp fires and the button shows the new label.
                int ordinal = ttsBottomSheet.ttsVm.getSpeed().ordinal();
                TextView btnTtsSpeed = this_apply.speedButton;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // The wrap-around is the only step that reports onTtsSpeedDown; the
                            // other three steps report onTtsSpeedUp.
                            if (ordinal == 3) {
                                ttsBottomSheet.ttsVm.setTtsSpeed(TtsSpeed.X1);
                                ttsBottomSheet.ttsEventListener.onTtsSpeedDown();
                                // The label written is the character-reversed speed name, built
                                // with Kotlin's reversed.
                                btnTtsSpeed.setText(kotlin.text.StringsKt.reversed("X1").toString());
                            }
                        } else {
                            ttsBottomSheet.ttsVm.setTtsSpeed(TtsSpeed.X4);
                            ttsBottomSheet.ttsEventListener.onTtsSpeedUp();
                            btnTtsSpeed.setText(kotlin.text.StringsKt.reversed("X4").toString());
                        }
                    } else {
                        ttsBottomSheet.ttsVm.setTtsSpeed(TtsSpeed.X3);
                        ttsBottomSheet.ttsEventListener.onTtsSpeedUp();
                        btnTtsSpeed.setText(kotlin.text.StringsKt.reversed("X3").toString());
                    }
                } else {
                    ttsBottomSheet.ttsVm.setTtsSpeed(TtsSpeed.X2);
                    ttsBottomSheet.ttsEventListener.onTtsSpeedUp();
                    btnTtsSpeed.setText(kotlin.text.StringsKt.reversed("X2").toString());
                }
                return;
        }
    }
}
