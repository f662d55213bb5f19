/*
 * Handles a click on a client row by reporting a search submission to the holder's pager listener.
 * It passes the client id, the stored text and whether the client is public. When no listener is
 * set, the click does nothing.
 */
package app.clientlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import api.response.ClientListResponse;

import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;

public final class ClientSubmitClickListener implements View.OnClickListener {
    public final DeleteButtonViewHolder holder;
    public final ClientListResponse.Client item;
    public final String value;

    public ClientSubmitClickListener(DeleteButtonViewHolder deleteButtonViewHolder, ClientListResponse.Client client, String str) {
        this.holder = deleteButtonViewHolder;
        this.item = client;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        DeleteButtonViewHolder this$0 = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ClientListResponse.Client data = this.item;
        Intrinsics.checkNotNullParameter(data, "$data");
        ClientListPagerFragment.Listener listener = this$0.getListener();
        if (listener != null) {
            String clientId = data.getClientId();
            Boolean isPublic = data.isPublic();
            // A null public flag is sent as false.
            boolean publicFlag = isPublic != null ? isPublic.booleanValue() : false;
            // A null value is sent as the empty string, so the listener never receives null text.
            listener.onSearchSubmitted(clientId, this.value == null ? "" : this.value, publicFlag);
        }
    }
}
