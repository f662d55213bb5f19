/*
 * Turns a long press on a sample row into a call to the holder's listener, taking the id and type
 * from the Reading.
 */
package app.home;

import android.view.View;

import app.content3.Reading;
import kotlin.jvm.internal.Intrinsics;

public final class SampleLongClickListener implements View.OnLongClickListener {
    public final BookViewHolder2 owner;
    public final Reading data;

    public SampleLongClickListener(BookViewHolder2 owner, Reading data) {
        this.owner = owner;
        this.data = data;
    }

  @Override
  public final boolean onLongClick(View view) {
      BookViewHolder2 owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Reading data = this.data;
      Intrinsics.checkNotNullParameter(data, "$data");
      // No title is read from the Reading; a blank string is passed in the title position.
      owner.listener.onItemLongClick("", data.getLicenseId(), data.getLicenseType());
      // Returning true reports the long press as consumed.
      return true;
    }
}
