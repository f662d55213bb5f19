/*
 * Holds direct references to the widgets of a layout built like RegisterFormBinding's: a toolbar
 * with back, search and clear buttons and a title, a search field, a radio group and a ViewPager2.
 * It adds two plain buttons, a cancel button, a toggle and a progress bar. The constructor only
 * stores what it is given and does no id lookups, so unlike RegisterFormBinding it has no
 * search-state layouts and no frame around the pager. getRoot returns the root as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telvatix.elibrary.android.R;

public final class SwitchProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAddLibrary;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton btnClearText;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText editSearchKeyword;

  @NonNull
  public final ViewPager2 pagerLibraryType;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RadioGroup radioGroupLibraryType;

  @NonNull
  public final ToggleButton toggleDeleteClient;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Each argument is stored as is. Parameters follow the alphabetical order of the field names, so
   * a call that swaps two views of the same type, such as the ImageButtons, still compiles.
   */
  public SwitchProfileBinding(@NonNull View rootView, @NonNull Button btnAddLibrary, @NonNull ImageButton btnBack, @NonNull ImageButton btnCancel, @NonNull ImageButton btnClearText, @NonNull Button btnDeleteAccount, @NonNull ImageButton btnSearch, @NonNull EditText editSearchKeyword, @NonNull ViewPager2 pagerLibraryType, @NonNull ProgressBar progressLoading, @NonNull RadioGroup radioGroupLibraryType, @NonNull ToggleButton toggleDeleteClient, @NonNull ConstraintLayout toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddLibrary = btnAddLibrary;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClearText = btnClearText;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSearch = btnSearch;
    this.editSearchKeyword = editSearchKeyword;
    this.pagerLibraryType = pagerLibraryType;
    this.progressLoading = progressLoading;
    this.radioGroupLibraryType = radioGroupLibraryType;
    this.toggleDeleteClient = toggleDeleteClient;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
