package app.contents;

import android.os.Parcel;
import android.view.View;

import cb.Transformer;

import o0.j1_2;
import o0.y_2;

import o6.ApplyResult;

/**
 * Applies the bottom inset of inset type 2 as the bottom padding of the view it is applied to.
 */
public final class BottomPaddingInsetsListener implements y_2, Transformer {
  /**
   * Unboxes value, so a null Double throws NullPointerException after the header int has already
   * been written.
   */
  public static void writeIntAndDouble(Parcel parcel, int header, Double value) {
    parcel.writeInt(header);
    parcel.writeDouble(value);
  }

  @Override
  public Object apply(Object o) {
    return (ApplyResult) o;
  }

  @Override
  public j1_2 d(View v, j1_2 insets) {
    int bottomInset = insets.a(2).d;
    // Only the bottom padding changes; left, top and right keep their current values.
    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
    // The insets are returned unchanged, exactly as received.
    return insets;
  }
}
