/*
 * Replaces a view's bottom padding with the navigation-bar inset and returns the insets unchanged.
 */
package app.contents;

import android.os.Parcel;
import android.view.View;

import com.google.common.base.Function;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import com.google.android.exoplayer2.extractor.mp4.Track;

/**
 * Applies the bottom inset of inset type 2 as the bottom padding of the view it is applied to.
 */
public final class BottomPaddingInsetsListener implements OnApplyWindowInsetsListener, Function {
  /**
   * Writes header, then value; a null value throws NullPointerException on unboxing, after header
   * is already written.
   */
  public static void writeIntAndDouble(Parcel parcel, int header, Double value) {
    parcel.writeInt(header);
    parcel.writeDouble(value);
  }

  @Override
  public Object apply(Object o) {
    return (Track) o;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    // Left, top and right padding are kept and only bottom is replaced, so repeated calls do not
    // accumulate.
    int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
    return insets;
  }
}
