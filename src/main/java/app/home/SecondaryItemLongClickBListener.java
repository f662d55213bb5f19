package app.home;

import android.view.View;

import app.content3.License;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryItemLongClickBListener  implements View.OnLongClickListener {
    public final RecentReadViewHolder owner;
    public final License data;

    public SecondaryItemLongClickBListener(RecentReadViewHolder owner, License data) {
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        RecentReadViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        License data = this.data;
        Intrinsics.checkNotNullParameter(data, "$data");
        // Video rows report through onItemLongClick with title, licence id and type.
        // Returning true marks the long press as handled.
        owner.listener.onItemLongClick(data.title, data.licenseId, data.licenseType);
        return true;
    }
}
