/*
 * Handles a click on a client row by first registering the chosen client with the pager listener.
 * For non-admin sessions it then selects the client by name and URL. For admin sessions it clears
 * the stored access token instead. With no listener set, clearing the token is the only thing that
 * can happen.
 */
package app.clientlist;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import api.response.ClientListResponse;

import app.session.SessionPrefs;

import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;

public final class SaveAndLoginClickListener implements View.OnClickListener {
    public final DeleteButtonViewHolder holder;
    public final ClientListResponse.Client item;
    public final String value;

    public SaveAndLoginClickListener(DeleteButtonViewHolder deleteButtonViewHolder, ClientListResponse.Client client, String str) {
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
            if (isPublic != null) {
                isPublic.booleanValue();
            }
            // A null value is sent as the empty string; registration always comes before either
            // selection or token clearing.
            listener.onClientRegistered(clientId, this.value == null ? "" : this.value);
        }
        SharedPreferences sharedPreferences = SessionPrefs.prefs;
        // The admin check takes priority: an admin session never reaches onClientSelected, even
        // when a listener is set.
        if (SessionPrefs.isAdmin()) {
            // Clears the token by storing an empty string under pref_access_token; the key is not
            // removed.
            SessionPrefs.putPref("pref_access_token", "");
        } else if (listener != null) {
            String clientName = data.getClientName();
            String clientUrl = data.getClientUrl();
            Boolean isPublic = data.isPublic();
            if (isPublic != null) {
                isPublic.booleanValue();
            }
            listener.onClientSelected(clientName, clientUrl);
        }
    }
}
