package app.rental.ui;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import app.content2.ContentModel;
import app.events.ListCallbacks;

/**
 * On click, hands the content to openLink together with a WaitingListAction. That action is
 * built from the same button, presenter, content, withRental and both flags, so it works on this
 * button's state. A null presenter makes the click do nothing.
 */
public final class RentalSubmitClickListener implements View.OnClickListener {
    public final Button $this_setRentalState;
    public final boolean $unavailable;
    public final boolean $reserved;
    public final kotlin.jvm.functions.Function0 $withRental;
    public final ListCallbacks presenter_2;
    public final ContentModel rentalInfo_2;

    public RentalSubmitClickListener(Button button, ListCallbacks listCallbacks, ContentModel contentModel, kotlin.jvm.functions.Function0 function0, boolean bl, boolean bl2) {
        this.presenter_2 = listCallbacks;
        this.rentalInfo_2 = contentModel;
        this.$this_setRentalState = button;
        this.$unavailable = bl;
        this.$reserved = bl2;
        this.$withRental = function0;
    }

    @Override
    public final void onClick(View it) {
        ContentModel contentModel = this.rentalInfo_2;
        boolean bl = this.$unavailable;
        boolean bl2 = this.$reserved;
        kotlin.jvm.functions.Function0 function0 = this.$withRental;
        Button button = this.$this_setRentalState;
        Intrinsics.checkNotNullParameter(button, "$this_setRentalState");
        ListCallbacks it2 = this.presenter_2;
        if (it2 != null) {
            ListCallbacks listCallbacks = it2;
            listCallbacks.openLink(contentModel, new WaitingListAction(button, listCallbacks, contentModel, function0, bl, bl2));
        }
    }
}
