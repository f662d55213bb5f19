/*
 * Opens the library picker inside ClientListBottomSheet when the sheet holds at least one public
 * or non-public client. It shows the list container and adds a ClientListPagerFragment. The
 * pager's arguments carry copies of both lists and a flag asking for a cancel button. When both
 * lists are null or empty, it hands the no-data string to v4_2.n and returns.
 */
package app.clientlist;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.binding.ClientListBinding;

public final class ChooseLibraryClickListener implements View.OnClickListener {
    public final ClientListBottomSheet fragment;

    public ChooseLibraryClickListener(ClientListBottomSheet clientListBottomSheet) {
        this.fragment = clientListBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = ClientListBottomSheet.DEFAULT_INDEX;
        ClientListBottomSheet this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Collection collection = this$0.getNonPublicClients();
        boolean z = false;
        // It stops only when both lists are null or empty; one non-empty list is enough to open
        // the pager.
        if (collection == null || collection.isEmpty()) {
            Collection collection2 = this$0.getPublicClients();
            if (collection2 == null || collection2.isEmpty()) {
                v4_2.n(R.string.ChooseLibrary_NoData, this$0);
                return;
            }
        }
        ClientListBinding clientListBinding = this$0.get_binding();
        Intrinsics.checkNotNull(clientListBinding);
        // 0 is View.VISIBLE, which reveals the container the pager is added into.
        clientListBinding.layoutClientList.setVisibility(0);
        androidx.fragment.app.FragmentManager childFragmentManager = this$0.getChildFragmentManager();
        childFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        ArrayList clientsNonPublic = this$0.getNonPublicClients();
        ArrayList clientsPublic = this$0.getPublicClients();
        ClientListPagerFragment clientListPagerFragment = new ClientListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show-cancel-button", true);
        // A null list is left out of the bundle, so the pager sees a missing key for it. An empty
        // but non-null list is still put in.
        if (clientsPublic != null) {
            z = true;
        }
        if (z) {
            // Copied into a new ArrayList, so the bundle does not hold the sheet's own list
            // object.
            bundle.putParcelableArrayList("public-client-list", new ArrayList(clientsPublic));
        }
        if (clientsNonPublic != null) {
            bundle.putParcelableArrayList("non-public-client-list", new ArrayList(clientsNonPublic));
        }
        clientListPagerFragment.setArguments(bundle);
        // add keeps any fragment already in fragmentContainer, and commit applies the transaction
        // asynchronously.
        transaction.add(R.id.fragmentContainer, clientListPagerFragment);
        transaction.commit();
    }
}
