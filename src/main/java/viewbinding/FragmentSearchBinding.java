/*
 * Holds the search screen's views: a toolbar, back, search and clear buttons, a keyword field
 * inside a box container and section, a keyword label with a keyword list, a placeholder image and
 * a shadow view. The constructor only stores what the caller found, and the root is a plain View,
 * so any layout class can be the root.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class FragmentSearchBinding implements ViewBinding {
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
  public final ImageView imgSearchResultPlaceholder;

  @NonNull
  public final RecyclerView recyclerSearchKeyword;

  @NonNull
  public final LinearLayout searchBoxContainer;

  @NonNull
  public final FrameLayout searchBoxSection;

  @NonNull
  public final View shadowKeywordTop;

  /**
   * This is the AndroidX appcompat Toolbar, not the platform android.widget.Toolbar, and it is the
   * type that setSupportActionBar takes.
   */
  @NonNull
  public final Toolbar toolbarSearch;

  @NonNull
  public final TextView txtKeywordLabel;

  /**
   * Takes twelve views and stores each one as given; no null checks run despite the annotations.
   */
  public FragmentSearchBinding(@NonNull View rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnClearText, @NonNull ImageButton btnSearch, @NonNull EditText editSearchKeyword, @NonNull ImageView imgSearchResultPlaceholder, @NonNull RecyclerView recyclerSearchKeyword, @NonNull LinearLayout searchBoxContainer, @NonNull FrameLayout searchBoxSection, @NonNull View shadowKeywordTop, @NonNull Toolbar toolbarSearch, @NonNull TextView txtKeywordLabel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearText = btnClearText;
    this.btnSearch = btnSearch;
    this.editSearchKeyword = editSearchKeyword;
    this.imgSearchResultPlaceholder = imgSearchResultPlaceholder;
    this.recyclerSearchKeyword = recyclerSearchKeyword;
    this.searchBoxContainer = searchBoxContainer;
    this.searchBoxSection = searchBoxSection;
    this.shadowKeywordTop = shadowKeywordTop;
    this.toolbarSearch = toolbarSearch;
    this.txtKeywordLabel = txtKeywordLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
