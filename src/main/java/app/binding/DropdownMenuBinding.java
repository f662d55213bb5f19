/*
 * Binds a dropdown layout. bind looks up nine child views by resource id in a fixed order, casts
 * each to its expected widget type and hands them to the constructor, which stores them in final
 * public fields. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that id. ReadTimeBinding, TrendingBinding and
 * WaitingPopularityBinding call bind on the view they find under dropdown_menu.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

/**
 * View binding for the dropdown menu with ebook, magazine and news choices.
 */
public final class DropdownMenuBinding {
  @NonNull
  public final FrameLayout dropdown;

  @NonNull
  public final LinearLayout dropdownChoice;

  @NonNull
  public final LinearLayout dropdownEbook;

  @NonNull
  public final LinearLayout dropdownMag;

  @NonNull
  public final LinearLayout dropdownNews;

  @NonNull
  public final TextView dropdownText;

  @NonNull
  public final TextView ebook;

  @NonNull
  public final TextView mag;

  @NonNull
  public final TextView news;

  /**
   * Stores the references exactly as given, with no checks, so a caller that skips bind must
   * supply views from this layout itself.
   */
  public DropdownMenuBinding(@NonNull FrameLayout dropdown,
      @NonNull LinearLayout dropdownChoice, @NonNull LinearLayout dropdownEbook,
      @NonNull LinearLayout dropdownMag, @NonNull LinearLayout dropdownNews,
      @NonNull TextView dropdownText, @NonNull TextView ebook,
      @NonNull TextView mag, @NonNull TextView news) {
    this.dropdown = dropdown;
    this.dropdownChoice = dropdownChoice;
    this.dropdownEbook = dropdownEbook;
    this.dropdownMag = dropdownMag;
    this.dropdownNews = dropdownNews;
    this.dropdownText = dropdownText;
    this.ebook = ebook;
    this.mag = mag;
    this.news = news;
  }

  @NonNull
  public static DropdownMenuBinding bind(@NonNull View rootView) {
    // id always holds the resource id tried last, so after a break it names the view that was not
    // found.
    int id;
    // Each break jumps past the return to the throw below. For example, if dropdown and
    // dropdownChoice are found but dropdown_ebook is not, id is R.id.dropdown_ebook at the break,
    // the remaining six lookups never run, and the message names that entry.
    missingId: {
      id = R.id.dropdown;
      // If the view is found but has another type, the cast throws ClassCastException instead of
      // the missing-view error.
      FrameLayout dropdown = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.dropdownChoice;
      LinearLayout dropdownChoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownChoice == null) {
        break missingId;
      }

      id = R.id.dropdown_ebook;
      LinearLayout dropdownEbook = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownEbook == null) {
        break missingId;
      }

      id = R.id.dropdown_mag;
      LinearLayout dropdownMag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownMag == null) {
        break missingId;
      }

      id = R.id.dropdown_news;
      LinearLayout dropdownNews = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownNews == null) {
        break missingId;
      }

      id = R.id.dropdownText;
      TextView dropdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownText == null) {
        break missingId;
      }

      id = R.id.ebook;
      TextView ebook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ebook == null) {
        break missingId;
      }

      id = R.id.mag;
      TextView mag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mag == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Reached only when all nine lookups succeed and the root cast above holds.
      return new DropdownMenuBinding(dropdown, dropdownChoice,
          dropdownEbook, dropdownMag, dropdownNews, dropdownText, ebook, mag, news);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
