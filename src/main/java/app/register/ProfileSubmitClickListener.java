/*
 * Sends a client row's key, name and label to the holder's listener when the row's button is
 * tapped.
 */
package app.register;

import android.view.View;

import api.response.ClientListResponse;
import com.telvatix.elibrary.android.features.register.ClientItemViewHolder;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSubmitClickListener implements View.OnClickListener {
    public final ClientItemViewHolder owner;
    public final ClientListResponse.Client data;

    public ProfileSubmitClickListener(ClientItemViewHolder owner, ClientListResponse.Client data) {
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClientItemViewHolder clientItemViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(clientItemViewHolder, "this$0");
        ClientListResponse.Client client = this.data;
        Intrinsics.checkNotNullParameter(client, "$data");
        ClientListPagerFragment.Listener listener = clientItemViewHolder.getListener();
        // With no listener set, the click is silently ignored.
        if (listener != null) {
            listener.onClientUpdated(client.getKey(), client.getName(), client.getLabel());
        }
    }
}
