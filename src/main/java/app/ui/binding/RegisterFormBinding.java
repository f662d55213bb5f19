/*
 * Holds ready references to the widgets of one layout and hands back its root through getRoot. The
 * widgets are a toolbar with back, search and clear buttons and a title, a search text field, a
 * radio group with two choices, and a ViewPager2 inside a frame. The constructor stores the views
 * it is given, except the two search-state layouts, which it finds itself in rootView. Build it
 * only after the layout is inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvatix.elibrary.android.R;

public final class RegisterFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearText;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText editSearchKeyword;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final ViewPager2 pagerLibraryType;

  @NonNull
  public final RadioGroup radioGroupLibraryType;

  @NonNull
  public final RadioButton radioPrivateLibrary;

  @NonNull
  public final RadioButton radioPublicLibrary;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtTitle;

  /** The search hint, shown while the search field is empty and unfocused. Looked up here, not passed in. */
  @NonNull
  public final View searchHintLayout;

  /** Shown instead of searchHintLayout while the search field has focus or text. */
  @NonNull
  public final View searchActiveLayout;

  public RegisterFormBinding(@NonNull View rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnClearText, @NonNull ImageButton btnSearch, @NonNull EditText editSearchKeyword, @NonNull FrameLayout pagerContainer, @NonNull ViewPager2 pagerLibraryType, @NonNull RadioGroup radioGroupLibraryType, @NonNull RadioButton radioPrivateLibrary, @NonNull RadioButton radioPublicLibrary, @NonNull ConstraintLayout toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearText = btnClearText;
    this.btnSearch = btnSearch;
    this.editSearchKeyword = editSearchKeyword;
    this.pagerContainer = pagerContainer;
    this.pagerLibraryType = pagerLibraryType;
    this.radioGroupLibraryType = radioGroupLibraryType;
    this.radioPrivateLibrary = radioPrivateLibrary;
    this.radioPublicLibrary = radioPublicLibrary;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    // findViewById searches rootView and all its descendants once, here. The two fields keep
    // whatever was found then and are not looked up again if the tree changes later.
    this.searchHintLayout = rootView.findViewById(R.id.searchHintLayout);
    this.searchActiveLayout = rootView.findViewById(R.id.searchActiveLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root given to the constructor, typed as a plain View.
    return rootView;
  }
}
