/*
 * View binding for the SSO login screen. bind looks up each required child by id inside a labelled
 * block and breaks out at the first one that is missing. It then throws an exception naming that
 * id's resource. When every lookup succeeds, bind builds the binding, with the root cast to
 * FrameLayout. No inflate is offered, so the layout must already be inflated before bind is
 * called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvatix.elibrary.android.R;

public final class ActivityLoginSsoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearText;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText editSearchKeyword;

  /**
   * Typed as a plain View, so the input id may sit on any widget type.
   */
  @NonNull
  public final View input;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerClient;

  /**
   * Declared as TextView yet filled with the EditText, which is a TextView subtype.
   */
  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor checks nothing, so bind is the only place where a missing view is caught.
   */
  public ActivityLoginSsoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnClearText, @NonNull ImageButton btnSearch, @NonNull ImageButton clearButton, @NonNull EditText editSearchKeyword, @NonNull View input, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerClient, @NonNull TextView searchEditText, @NonNull ImageView searchIcon, @NonNull CollapsingToolbarLayout toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearText = btnClearText;
    this.btnSearch = btnSearch;
    this.clearButton = clearButton;
    this.editSearchKeyword = editSearchKeyword;
    this.input = input;
    this.progressBar = progressBar;
    this.recyclerClient = recyclerClient;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSsoBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // Any failed lookup jumps out of this block to the error below. A full run never reaches the
    // error, because the block returns.
    missingId: {
      // Lookups run in the written order, so only the first missing view is reported. If btnBack
      // and txtTitle are both missing, the error names btnBack.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnClearText;
      ImageButton btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.editSearchKeyword;
      EditText editSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editSearchKeyword == null) {
        break missingId;
      }
      id = R.id.input;
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerClient;
      RecyclerView recyclerClient = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClient == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The generic lookup returns the type this assignment expects, so a view of another type
      // under this id throws ClassCastException.
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      // The code names the search field, its search icon and its clear button twice: one view each.
      ImageButton clearButton = btnClearText;
      TextView searchEditText = editSearchKeyword;
      // An ImageButton is an ImageView, so btnSearch can fill the searchIcon slot.
      ImageView searchIcon = btnSearch;
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityLoginSsoBinding((FrameLayout) rootView, btnBack, btnClearText, btnSearch, clearButton, editSearchKeyword, input, progressBar, recyclerClient, searchEditText, searchIcon, toolbar, txtTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
