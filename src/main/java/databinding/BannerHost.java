/*
 * Keeps final references to twenty-five views and a root for one screen. It has no inflate or
 * bind, so whoever builds it must look up every view and pass each to the constructor. The object
 * then only holds them, and getRoot hands back the root as given.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.melnetec.mediaplayer.stream.StreamView;
import com.telvatix.elibrary.android.R;

public final class BannerHost implements ViewBinding {
  /**
   * The root is typed View rather than a layout class, so any container can be passed.
   */
  @NonNull
  private final View rootView;

  /**
   * The Buttons get no listeners here; text and click handling are set by the caller.
   */
  @NonNull
  public final Button btnRentalState;

  @NonNull
  public final Button btnToggleDescription;

  @NonNull
  public final LinearLayout concurrentColumn;

  @NonNull
  public final FrameLayout coverPart;

  @NonNull
  public final ImageView imgDummyPlay;

  @NonNull
  public final ImageView imgVideoCover;

  @NonNull
  public final LinearLayout languagesColumn;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout queueColumn;

  /**
   * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerRelatedBook;

  @NonNull
  public final NestedScrollView scrollPart;

  /**
   * This class only stores the StreamView; starting and releasing playback are up to the code that
   * owns this binding.
   */
  @NonNull
  public final StreamView streamView;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtConcurrent;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtLanguages;

  @NonNull
  public final TextView txtQueue;

  @NonNull
  public final TextView txtRelatedLabel;

  @NonNull
  public final TextView txtSubcategory;

  @NonNull
  public final TextView txtUploadDate;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final TextView txtViewCounter;

  public BannerHost(@NonNull View rootView, @NonNull Button btnRentalState, @NonNull Button btnToggleDescription, @NonNull LinearLayout concurrentColumn, @NonNull FrameLayout coverPart, @NonNull ImageView imgDummyPlay, @NonNull ImageView imgVideoCover, @NonNull LinearLayout languagesColumn, @NonNull ProgressBar progressLoading, @NonNull LinearLayout queueColumn, @NonNull RecyclerView recyclerRelatedBook, @NonNull NestedScrollView scrollPart, @NonNull StreamView streamView, @NonNull TextView txtAvailable, @NonNull TextView txtCategory, @NonNull TextView txtChannel, @NonNull TextView txtConcurrent, @NonNull TextView txtDescription, @NonNull TextView txtHistory, @NonNull TextView txtLanguages, @NonNull TextView txtQueue, @NonNull TextView txtRelatedLabel, @NonNull TextView txtSubcategory, @NonNull TextView txtUploadDate, @NonNull TextView txtVideoTitle, @NonNull TextView txtViewCounter) {
    this.rootView = rootView;
    this.btnRentalState = btnRentalState;
    this.btnToggleDescription = btnToggleDescription;
    this.concurrentColumn = concurrentColumn;
    this.coverPart = coverPart;
    this.imgDummyPlay = imgDummyPlay;
    this.imgVideoCover = imgVideoCover;
    this.languagesColumn = languagesColumn;
    this.progressLoading = progressLoading;
    this.queueColumn = queueColumn;
    this.recyclerRelatedBook = recyclerRelatedBook;
    this.scrollPart = scrollPart;
    this.streamView = streamView;
    this.txtAvailable = txtAvailable;
    this.txtCategory = txtCategory;
    this.txtChannel = txtChannel;
    this.txtConcurrent = txtConcurrent;
    this.txtDescription = txtDescription;
    this.txtHistory = txtHistory;
    this.txtLanguages = txtLanguages;
    this.txtQueue = txtQueue;
    this.txtRelatedLabel = txtRelatedLabel;
    this.txtSubcategory = txtSubcategory;
    this.txtUploadDate = txtUploadDate;
    this.txtVideoTitle = txtVideoTitle;
    this.txtViewCounter = txtViewCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns exactly the root passed to the constructor.
    return rootView;
  }
}
