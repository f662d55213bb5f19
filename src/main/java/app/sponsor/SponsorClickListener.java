/*
 * Forwards a click on one sponsor row to the listener its view holder holds at that moment,
 * passing the sponsor bound to the row.
 */
package app.sponsor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.model.SponsorModel;

import com.telvatix.elibrary.android.features.sponsor.SponsorItemViewHolder;
import com.telvatix.elibrary.android.features.sponsor.SponsorListAdapter;

public final class SponsorClickListener implements View.OnClickListener {
    public final SponsorModel item;
    public final SponsorItemViewHolder owner;
    public SponsorClickListener(SponsorItemViewHolder owner, SponsorModel item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SponsorItemViewHolder owner = this.owner;
        // These checks throw a NullPointerException if either captured reference is null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        SponsorModel data = this.item;
        Intrinsics.checkNotNullParameter(data, "$data");
        // Read at click time, so a listener set after binding still gets the click; with none set
        // the click is ignored.
        SponsorListAdapter.OnSponsorClickListener onSponsorClickListener = owner.getListener();
        if (onSponsorClickListener != null) {
            onSponsorClickListener.onSponsorClick(data);
        }
    }
}
