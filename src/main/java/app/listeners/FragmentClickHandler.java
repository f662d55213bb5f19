/*
 * Click listener for three fragments, chosen by kind: 0 confirms and closes a
 * MessageDialogFragment, 1 clears the home search, and any other value opens a sorting dialog over
 * KioskContentFragment.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.home.HomeFragment;

import app.kiosk3.KioskContentFragment;
import app.kiosk3.SortingDialogFragment;

public final class FragmentClickHandler implements View.OnClickListener {
  public final int kind;
  public final Fragment fragment;
  
  public FragmentClickHandler(int kind, Fragment f) {
    this.kind = kind;
    fragment = f;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Fragment fragment = this.fragment;
    switch (kind) {
      default:
        var kioskFragment = (KioskContentFragment) fragment;
        Intrinsics.checkNotNullParameter(kioskFragment, "this$0");
        // The kiosk's current sort key and direction are copied into the new dialog, so it opens
        // showing the present choice.
        var sortKey = kioskFragment.secondFilter;
        var ascending = kioskFragment.priceFlag;
        var dialog = new SortingDialogFragment();
        dialog.sortKey = sortKey;
        dialog.ascending = ascending;
        dialog.setArguments(new Bundle());
        // Uses the child fragment manager, so the sorting dialog is owned by the kiosk fragment
        // under the tag "SortingByDialog".
        dialog.show(kioskFragment.getChildFragmentManager(), "SortingByDialog");
        break;
      case 1:
        var homeFragment = (HomeFragment) fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.clearSearch();
        break;
      case 0:
        var messageDialog = (MessageDialogFragment) fragment;
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        MessageDialogFragment.ConfirmListener listener = messageDialog.getListener();
        // The confirm call, when a listener exists, runs before dismiss. The dialog closes even
        // when there is no listener.
        if (listener != null)
          listener.onConfirm();
        messageDialog.dismiss();
    }
  }
}
