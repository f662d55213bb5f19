/*
 * Holds four RadioButton tabs, their RadioGroup and the LinearLayout root of a kiosk library view.
 * It only stores the references. Listening for tab changes and swapping content are left to the
 * code that uses it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class FragmentKioskLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupTab;

  @NonNull
  public final RadioButton radioTabCategory;

  @NonNull
  public final RadioButton radioTabFree;

  @NonNull
  public final RadioButton radioTabHome;

  @NonNull
  public final RadioButton radioTabPrivate;

  /**
   * Tab arguments come in alphabetical order (Category, Free, Home, Private), and all four share
   * one type, so a swap compiles unnoticed.
   */
  public FragmentKioskLibraryBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroupTab, @NonNull RadioButton radioTabCategory, @NonNull RadioButton radioTabFree, @NonNull RadioButton radioTabHome, @NonNull RadioButton radioTabPrivate) {
    this.rootView = rootView;
    this.radioGroupTab = radioGroupTab;
    this.radioTabCategory = radioTabCategory;
    this.radioTabFree = radioTabFree;
    this.radioTabHome = radioTabHome;
    this.radioTabPrivate = radioTabPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
