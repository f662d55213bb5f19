/*
 * Wraps the fragment_statistics2 layout. Its LinearLayout root holds buttons, book details, date
 * and time text views, a circular progress view and a date RecyclerView, plus four included
 * sub-layouts that are exposed as their own binding objects. inflate builds the view tree and
 * passes it to bind. bind looks up every child in a fixed order, wraps each included layout with
 * that layout's own bind, and only then builds the holder. Every field is final and set once, so
 * an object always refers to a single view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressSetBinding;
import app.ui.binding.ShimmerProgressBinding;
import com.telvatix.elibrary.android.R;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

public final class FragmentStatistics2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnDownLoad;

  @NonNull
  public final ImageButton btnSharePhoto;

  @NonNull
  public final TextView expireDate;

  /**
   * Not a plain view: StatisticsHeaderBinding.bind wraps the header include, so its children are
   * reached through this object, for example header.imgBackground.
   */
  @NonNull
  public final StatisticsHeaderBinding header;

  @NonNull
  public final ImageView imgBookCover;

  /**
   * Wrapped the same way by StatisticsShareBinding.bind, which runs during this class's bind.
   */
  @NonNull
  public final StatisticsShareBinding layoutShare;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final CircularProgressView progressReadingTime;

  /**
   * Holds the readingTimePreDay include as a ShimmerProgressBinding, not as the view itself.
   */
  @NonNull
  public final ShimmerProgressBinding readingTimePreDay;

  /**
   * Likewise holds the readingTimeProgressVertical include as a ProgressSetBinding.
   */
  @NonNull
  public final ProgressSetBinding readingTimeProgressVertical;

  @NonNull
  public final RecyclerView recyclerViewDateRead;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView txtBookAuthor;

  @NonNull
  public final TextView txtBookPublisher;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtExpireDate;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtHours;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtNow;

  @NonNull
  public final TextView txtPageCount;

  @NonNull
  public final TextView txtReadingGoal;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtTimeReadAll;

  @NonNull
  public final TextView txtTimeReading;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final TextView txtTotalTimeReading;

  /**
   * Checks nothing itself, so a caller other than bind must pass a complete set in this exact
   * order. Many neighbouring parameters are TextView, so a swapped pair still compiles and binds
   * the wrong views.
   */
  public FragmentStatistics2Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageView btnDownLoad, @NonNull ImageButton btnSharePhoto, @NonNull TextView expireDate, @NonNull StatisticsHeaderBinding header, @NonNull ImageView imgBookCover, @NonNull StatisticsShareBinding layoutShare, @NonNull TextView pageCount, @NonNull CircularProgressView progressReadingTime, @NonNull ShimmerProgressBinding readingTimePreDay, @NonNull ProgressSetBinding readingTimeProgressVertical, @NonNull RecyclerView recyclerViewDateRead, @NonNull TextView startDate, @NonNull TextView txtBookAuthor, @NonNull TextView txtBookPublisher, @NonNull TextView txtBookTitle, @NonNull TextView txtDays, @NonNull TextView txtExpireDate, @NonNull TextView txtHistory, @NonNull TextView txtHours, @NonNull TextView txtMin, @NonNull TextView txtNow, @NonNull TextView txtPageCount, @NonNull TextView txtReadingGoal, @NonNull TextView txtStartDate, @NonNull TextView txtTimeReadAll, @NonNull TextView txtTimeReading, @NonNull TextView txtTitle, @NonNull TextView txtTotalTime, @NonNull TextView txtTotalTimeReading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownLoad = btnDownLoad;
    this.btnSharePhoto = btnSharePhoto;
    this.expireDate = expireDate;
    this.header = header;
    this.imgBookCover = imgBookCover;
    this.layoutShare = layoutShare;
    this.pageCount = pageCount;
    this.progressReadingTime = progressReadingTime;
    this.readingTimePreDay = readingTimePreDay;
    this.readingTimeProgressVertical = readingTimeProgressVertical;
    this.recyclerViewDateRead = recyclerViewDateRead;
    this.startDate = startDate;
    this.txtBookAuthor = txtBookAuthor;
    this.txtBookPublisher = txtBookPublisher;
    this.txtBookTitle = txtBookTitle;
    this.txtDays = txtDays;
    this.txtExpireDate = txtExpireDate;
    this.txtHistory = txtHistory;
    this.txtHours = txtHours;
    this.txtMin = txtMin;
    this.txtNow = txtNow;
    this.txtPageCount = txtPageCount;
    this.txtReadingGoal = txtReadingGoal;
    this.txtStartDate = txtStartDate;
    this.txtTimeReadAll = txtTimeReadAll;
    this.txtTimeReading = txtTimeReading;
    this.txtTitle = txtTitle;
    this.txtTotalTime = txtTotalTime;
    this.txtTotalTimeReading = txtTotalTimeReading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, the top of the inflated tree.
    return rootView;
  }

  /**
   * Only the three-argument form exists here. When attachToParent is true, parent must be non-null
   * or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentStatistics2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for the root's layout params and
    // returns the inflated LinearLayout itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_statistics2, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as attaching during it, and root still
      // points at the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatistics2Binding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a failed lookup the
    // message below names exactly that view.
    int id;
    // A failed lookup breaks out of this labeled block instead of throwing at once, so every
    // failure shares one throw and only the first missing id in lookup order is reported.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id. A view with this id but another type fails the assignment cast
      // with ClassCastException instead.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnDownLoad;
      ImageView btnDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnDownLoad == null) {
        break missingId;
      }
      id = R.id.btnSharePhoto;
      ImageButton btnSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePhoto == null) {
        break missingId;
      }
      id = R.id.expireDate;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }
      id = R.id.header;
      // Each included layout is first found as a plain View, since here only its root is checked;
      // the nested bind below checks its inside.
      View header_ = ViewBindings.findChildViewById(rootView, id);
      if (header_ == null) {
        break missingId;
      }
      // This runs before imgBookCover is looked up. Any exception from the header's bind therefore
      // surfaces first, even when later top-level views are also absent.
      StatisticsHeaderBinding header = StatisticsHeaderBinding.bind(header_);
      id = R.id.imgBookCover;
      ImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }
      id = R.id.layoutShare;
      View layoutShare_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare_ == null) {
        break missingId;
      }
      // Any exception from StatisticsShareBinding.bind propagates from here unchanged and does not
      // use this method's message.
      StatisticsShareBinding layoutShare = StatisticsShareBinding.bind(layoutShare_);
      id = R.id.pageCount;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }
      id = R.id.progressReadingTime;
      // Found the same way as the built-in widgets, since the generic lookup accepts any View
      // subclass.
      CircularProgressView progressReadingTime = ViewBindings.findChildViewById(rootView, id);
      if (progressReadingTime == null) {
        break missingId;
      }
      id = R.id.readingTimePreDay;
      View readingTimePreDay_ = ViewBindings.findChildViewById(rootView, id);
      if (readingTimePreDay_ == null) {
        break missingId;
      }
      // Two more includes follow, each wrapped by its own binding class right after its root is
      // found.
      ShimmerProgressBinding readingTimePreDay = ShimmerProgressBinding.bind(readingTimePreDay_);
      id = R.id.readingTimeProgressVertical;
      View readingTimeProgressVertical_ = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeProgressVertical_ == null) {
        break missingId;
      }
      ProgressSetBinding readingTimeProgressVertical = ProgressSetBinding.bind(readingTimeProgressVertical_);
      id = R.id.recyclerViewDateRead;
      RecyclerView recyclerViewDateRead = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDateRead == null) {
        break missingId;
      }
      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }
      id = R.id.txtBookAuthor;
      TextView txtBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthor == null) {
        break missingId;
      }
      id = R.id.txtBookPublisher;
      TextView txtBookPublisher = ViewBindings.findChildViewById(rootView, id);
      if (txtBookPublisher == null) {
        break missingId;
      }
      id = R.id.txtBookTitle;
      TextView txtBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBookTitle == null) {
        break missingId;
      }
      id = R.id.txtDays;
      TextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }
      id = R.id.txtExpireDate;
      TextView txtExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpireDate == null) {
        break missingId;
      }
      id = R.id.txtHistory;
      TextView txtHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtHistory == null) {
        break missingId;
      }
      id = R.id.txtHours;
      TextView txtHours = ViewBindings.findChildViewById(rootView, id);
      if (txtHours == null) {
        break missingId;
      }
      id = R.id.txtMin;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }
      id = R.id.txtNow;
      TextView txtNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNow == null) {
        break missingId;
      }
      id = R.id.txtPageCount;
      TextView txtPageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPageCount == null) {
        break missingId;
      }
      id = R.id.txtReadingGoal;
      TextView txtReadingGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtReadingGoal == null) {
        break missingId;
      }
      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }
      id = R.id.txtTimeReadAll;
      TextView txtTimeReadAll = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeReadAll == null) {
        break missingId;
      }
      id = R.id.txtTimeReading;
      TextView txtTimeReading = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeReading == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtTotalTime;
      TextView txtTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }
      id = R.id.txtTotalTimeReading;
      TextView txtTotalTimeReading = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeReading == null) {
        break missingId;
      }
      // Reached only when all 30 lookups succeeded. The cast throws ClassCastException if the top
      // view is not a LinearLayout, for example when bind is given a child view instead of the
      // layout root.
      return new FragmentStatistics2Binding((LinearLayout) rootView, btnBack, btnDownLoad, btnSharePhoto, expireDate, header, imgBookCover, layoutShare, pageCount, progressReadingTime, readingTimePreDay, readingTimeProgressVertical, recyclerViewDateRead, startDate, txtBookAuthor, txtBookPublisher, txtBookTitle, txtDays, txtExpireDate, txtHistory, txtHours, txtMin, txtNow, txtPageCount, txtReadingGoal, txtStartDate, txtTimeReadAll, txtTimeReading, txtTitle, txtTotalTime, txtTotalTimeReading);
    }
    // getResourceName turns the numeric id into its full name (package, type and entry), so the
    // message shows the XML id rather than a number. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here, at bind time, rather than later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
