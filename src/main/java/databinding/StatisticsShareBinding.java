/*
 * Holds typed references to the views of a statistics share card whose root is a LinearLayout. The
 * static bind method is the only factory here. It takes a view the caller has already inflated and
 * looks up seventeen required children by id in a fixed order. It wraps two included sub-layouts
 * in their own binding classes and passes everything to the constructor. Lookup stops at the first
 * absent child and throws, so any binding that bind returns has every field filled.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressSetBinding;
import app.ui.binding.ShimmerProgressBinding;
import com.telvatix.elibrary.android.R;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

public final class StatisticsShareBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot hands back exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBookCoverShare;

  @NonNull
  public final CircularProgressView progressReadingTimeShare;

  @NonNull
  public final ImageView qrCodeAndroid;

  @NonNull
  public final ImageView qrCodeApple;

  /**
   * A nested binding over an included layout rather than a view; the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final ShimmerProgressBinding readingTimePreDayShare;

  @NonNull
  public final ProgressSetBinding readingTimeProgressVerticalShare;

  @NonNull
  public final TextView redirectURL;

  /**
   * A LinearLayout found by id among the root's descendants, so it is never rootView itself.
   */
  @NonNull
  public final LinearLayout rootLayoutShare;

  @NonNull
  public final TextView txtBookAuthorShare;

  @NonNull
  public final TextView txtDaysShare;

  @NonNull
  public final TextView txtHoursShare;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtMinShare;

  @NonNull
  public final TextView txtPublisherNameShare;

  @NonNull
  public final TextView txtReadingGoalShare;

  @NonNull
  public final TextView txtTotalTimeShare;

  @NonNull
  public final TextView txtWriterShare;

  public StatisticsShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBookCoverShare, @NonNull CircularProgressView progressReadingTimeShare, @NonNull ImageView qrCodeAndroid, @NonNull ImageView qrCodeApple, @NonNull ShimmerProgressBinding readingTimePreDayShare, @NonNull ProgressSetBinding readingTimeProgressVerticalShare, @NonNull TextView redirectURL, @NonNull LinearLayout rootLayoutShare, @NonNull TextView txtBookAuthorShare, @NonNull TextView txtDaysShare, @NonNull TextView txtHoursShare, @NonNull TextView txtMemberName, @NonNull TextView txtMinShare, @NonNull TextView txtPublisherNameShare, @NonNull TextView txtReadingGoalShare, @NonNull TextView txtTotalTimeShare, @NonNull TextView txtWriterShare) {
    this.rootView = rootView;
    this.imgBookCoverShare = imgBookCoverShare;
    this.progressReadingTimeShare = progressReadingTimeShare;
    this.qrCodeAndroid = qrCodeAndroid;
    this.qrCodeApple = qrCodeApple;
    this.readingTimePreDayShare = readingTimePreDayShare;
    this.readingTimeProgressVerticalShare = readingTimeProgressVerticalShare;
    this.redirectURL = redirectURL;
    this.rootLayoutShare = rootLayoutShare;
    this.txtBookAuthorShare = txtBookAuthorShare;
    this.txtDaysShare = txtDaysShare;
    this.txtHoursShare = txtHoursShare;
    this.txtMemberName = txtMemberName;
    this.txtMinShare = txtMinShare;
    this.txtPublisherNameShare = txtPublisherNameShare;
    this.txtReadingGoalShare = txtReadingGoalShare;
    this.txtTotalTimeShare = txtTotalTimeShare;
    this.txtWriterShare = txtWriterShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsShareBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the missing child,
    // which the error message then names.
    int id;
    // A labelled block used as a forward jump: a failed lookup breaks out to the shared error path
    // below, while full success returns from inside.
    missingId: {
      id = R.id.imgBookCoverShare;
      // findChildViewById searches below each child of rootView and returns null when rootView is
      // not a ViewGroup, in which case this first id is the one reported.
      ImageView imgBookCoverShare = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCoverShare == null) {
        break missingId;
      }
      id = R.id.progressReadingTimeShare;
      CircularProgressView progressReadingTimeShare = ViewBindings.findChildViewById(rootView, id);
      if (progressReadingTimeShare == null) {
        break missingId;
      }
      id = R.id.qrCodeAndroid;
      ImageView qrCodeAndroid = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAndroid == null) {
        break missingId;
      }
      id = R.id.qrCodeApple;
      ImageView qrCodeApple = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeApple == null) {
        break missingId;
      }
      id = R.id.readingTimePreDayShare;
      // Fetched as a plain View because the nested binding class knows the type and children of
      // the included layout.
      View readingTimePreDayShare_ = ViewBindings.findChildViewById(rootView, id);
      if (readingTimePreDayShare_ == null) {
        break missingId;
      }
      // The included layout's own children are checked by the nested bind, before the remaining
      // ids here are tried.
      ShimmerProgressBinding readingTimePreDayShare = ShimmerProgressBinding.bind(readingTimePreDayShare_);
      id = R.id.readingTimeProgressVerticalShare;
      View readingTimeProgressVerticalShare_ = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeProgressVerticalShare_ == null) {
        break missingId;
      }
      ProgressSetBinding readingTimeProgressVerticalShare = ProgressSetBinding.bind(readingTimeProgressVerticalShare_);
      id = R.id.redirectURL;
      TextView redirectURL = ViewBindings.findChildViewById(rootView, id);
      if (redirectURL == null) {
        break missingId;
      }
      id = R.id.rootLayoutShare;
      LinearLayout rootLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutShare == null) {
        break missingId;
      }
      id = R.id.txtBookAuthorShare;
      TextView txtBookAuthorShare = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthorShare == null) {
        break missingId;
      }
      id = R.id.txtDaysShare;
      TextView txtDaysShare = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysShare == null) {
        break missingId;
      }
      id = R.id.txtHoursShare;
      TextView txtHoursShare = ViewBindings.findChildViewById(rootView, id);
      if (txtHoursShare == null) {
        break missingId;
      }
      id = R.id.txtMemberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }
      id = R.id.txtMinShare;
      TextView txtMinShare = ViewBindings.findChildViewById(rootView, id);
      if (txtMinShare == null) {
        break missingId;
      }
      id = R.id.txtPublisherNameShare;
      TextView txtPublisherNameShare = ViewBindings.findChildViewById(rootView, id);
      if (txtPublisherNameShare == null) {
        break missingId;
      }
      id = R.id.txtReadingGoalShare;
      TextView txtReadingGoalShare = ViewBindings.findChildViewById(rootView, id);
      if (txtReadingGoalShare == null) {
        break missingId;
      }
      id = R.id.txtTotalTimeShare;
      TextView txtTotalTimeShare = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeShare == null) {
        break missingId;
      }
      id = R.id.txtWriterShare;
      TextView txtWriterShare = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterShare == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new StatisticsShareBinding((LinearLayout) rootView, imgBookCoverShare, progressReadingTimeShare, qrCodeAndroid, qrCodeApple, readingTimePreDayShare, readingTimeProgressVerticalShare, redirectURL, rootLayoutShare, txtBookAuthorShare, txtDaysShare, txtHoursShare, txtMemberName, txtMinShare, txtPublisherNameShare, txtReadingGoalShare, txtTotalTimeShare, txtWriterShare);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only txtMemberName is absent, the lookups before it succeed, the break leaves id
    // at R.id.txtMemberName, and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
