/*
 * Routes each click to one of three handlers, chosen by the kind code given at construction. In
 * each branch the target and payload are cast to the types that branch expects, so a mismatched
 * kind and object pair fails with a ClassCastException on click. Kind 0 reports a client selection
 * from a client row, kind 1 passes a search keyword to its view holder's listener, and every other
 * kind asks a header's list callbacks to share a content item.
 */
package app.login;

import android.view.View;

import api.response.ClientListResponse;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.kiosk2.HeaderViewHolder;
import app.search.SearchKeywordViewHolder;

import com.telvatix.elibrary.android.features.login.ClientViewHolder;
import com.telvatix.elibrary.android.features.login.ClientsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DataClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or any other value for the sharing case.
     */
    public final int kind;
    /**
     * For kind 0 the target is the client and the payload its view holder; for kind 1 the target
     * is the view holder and the payload the keyword string; otherwise the target is the header
     * view holder and the payload the content model.
     */
    public final Object target;
    public final Object payload;

    public DataClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                ClientListResponse.Client client = (ClientListResponse.Client) target;
                ClientViewHolder clientViewHolder = (ClientViewHolder) payload;
                Intrinsics.checkNotNullParameter(client, "$data");
                Intrinsics.checkNotNullParameter(clientViewHolder, "this$0");
                String id = client.getId();
                // The selection is reported only when id, name and isActive are all non-null; if
                // any of them is null the click does nothing and the client is left unchanged.
                if (id != null) {
                    String name = client.getName();
                    if (name != null) {
                        Boolean isActive = client.getIsActive();
                        if (isActive != null) {
                            boolean booleanValue = isActive.booleanValue();
                            // Name, phone and email are each written back with null replaced by an
                            // empty string, so a client with a null phone is stored with "" before
                            // the listener sees it.
                            String name2 = client.getName();
                            if (name2 == null) {
                                name2 = "";
                            }
                            client.setName(name2);
                            String phone = client.getPhone();
                            if (phone == null) {
                                phone = "";
                            }
                            client.setPhone(phone);
                            String email = client.getEmail();
                            if (email == null) {
                                email = "";
                            }
                            client.setEmail(email);
                            ClientsAdapter.OnClientSelectedListener onClientSelectedListener = clientViewHolder.getListener();
                            // With no listener on the holder, the click ends here, but the
                            // client's fields have already been normalised.
                            if (onClientSelectedListener != null) {
                                // The id, the name and the active flag passed here were read
                                // before normalisation; the fourth argument is the normalised
                                // client.
                                onClientSelectedListener.onClientSelected(id, name, booleanValue, client);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SearchKeywordViewHolder searchKeywordViewHolder = (SearchKeywordViewHolder) target;
                String keyword = (String) payload;
                int defaultValue = SearchKeywordViewHolder.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(searchKeywordViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(keyword, "$keyword");
                // The keyword captured when the listener was built is forwarded unchanged.
                searchKeywordViewHolder.getListener().onKeywordChanged(keyword);
                return;
            default:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) target;
                ContentModel contentModel = (ContentModel) payload;
                int defaultSpan = HeaderViewHolder.defaultSpan;
                Intrinsics.checkNotNullParameter(headerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(contentModel, "$data");
                ListCallbacks listCallbacks = headerViewHolder.listener;
                if (listCallbacks != null) {
                    // Shares with both extra arguments null; a header without callbacks ignores
                    // the click.
                    listCallbacks.shareBook(contentModel, null, null);
                    return;
                }
                return;
        }
    }
}
