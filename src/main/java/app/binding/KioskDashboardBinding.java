/*
 * Holds four RadioButton tabs, their RadioGroup and the LinearLayout root of a kiosk dashboard. It
 * only stores the references. Reacting to the selected tab is left to the caller, which can read
 * radioGroupTab or each button.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class KioskDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupTab;

  @NonNull
  public final RadioButton radioTabClient;

  @NonNull
  public final RadioButton radioTabFree;

  @NonNull
  public final RadioButton radioTabLibrary;

  @NonNull
  public final RadioButton radioTabPrivate;

  /**
   * Tab arguments come in alphabetical order (Client, Free, Library, Private), all of one type, so
   * a swapped pair compiles unnoticed.
   */
  public KioskDashboardBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroupTab, @NonNull RadioButton radioTabClient, @NonNull RadioButton radioTabFree, @NonNull RadioButton radioTabLibrary, @NonNull RadioButton radioTabPrivate) {
    this.rootView = rootView;
    this.radioGroupTab = radioGroupTab;
    this.radioTabClient = radioTabClient;
    this.radioTabFree = radioTabFree;
    this.radioTabLibrary = radioTabLibrary;
    this.radioTabPrivate = radioTabPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
