/*
 * Keeps final references to twenty-two views and a root for one screen. There is no inflate or
 * bind, so the caller finds every view and passes it to the constructor. Afterwards the object
 * only holds them, and getRoot returns the root unchanged.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class EpubSettings implements ViewBinding {
  /**
   * The root is typed View, so any container can serve as root.
   */
  @NonNull
  private final View rootView;

  /**
   * btnBack is an ImageView, not a Button; setting a click listener on it also makes it clickable.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnRentBottom;

  @NonNull
  public final Button btnRentalState;

  @NonNull
  public final Button btnToggleDescription;

  @NonNull
  public final LinearLayout categoryPart;

  @NonNull
  public final ConstraintLayout detailsPart;

  @NonNull
  public final NestedScrollView dummyRoot;

  @NonNull
  public final FrameLayout frameCover;

  @NonNull
  public final ImageView imgCollapseViewCloseBtn;

  @NonNull
  public final ImageView imgCollapseViewPlayBtn;

  @NonNull
  public final ImageView imgCoverSmall;

  @NonNull
  public final ImageView imgPodcastCover;

  @NonNull
  public final LinearLayout podcastCollapseView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * recyclerEpisode shows no rows until the caller sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerEpisode;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtCollapseViewTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEpisodeSummary;

  @NonNull
  public final TextView txtPodcastChannel;

  @NonNull
  public final TextView txtPodcastTitle;

  @NonNull
  public final TextView txtSubcategory;

  public EpubSettings(@NonNull View rootView, @NonNull ImageView btnBack, @NonNull Button btnRentBottom, @NonNull Button btnRentalState, @NonNull Button btnToggleDescription, @NonNull LinearLayout categoryPart, @NonNull ConstraintLayout detailsPart, @NonNull NestedScrollView dummyRoot, @NonNull FrameLayout frameCover, @NonNull ImageView imgCollapseViewCloseBtn, @NonNull ImageView imgCollapseViewPlayBtn, @NonNull ImageView imgCoverSmall, @NonNull ImageView imgPodcastCover, @NonNull LinearLayout podcastCollapseView, @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerEpisode, @NonNull TextView txtCategory, @NonNull TextView txtCollapseViewTitle, @NonNull TextView txtDescription, @NonNull TextView txtEpisodeSummary, @NonNull TextView txtPodcastChannel, @NonNull TextView txtPodcastTitle, @NonNull TextView txtSubcategory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRentBottom = btnRentBottom;
    this.btnRentalState = btnRentalState;
    this.btnToggleDescription = btnToggleDescription;
    this.categoryPart = categoryPart;
    this.detailsPart = detailsPart;
    this.dummyRoot = dummyRoot;
    this.frameCover = frameCover;
    this.imgCollapseViewCloseBtn = imgCollapseViewCloseBtn;
    this.imgCollapseViewPlayBtn = imgCollapseViewPlayBtn;
    this.imgCoverSmall = imgCoverSmall;
    this.imgPodcastCover = imgPodcastCover;
    this.podcastCollapseView = podcastCollapseView;
    this.progressLoading = progressLoading;
    this.recyclerEpisode = recyclerEpisode;
    this.txtCategory = txtCategory;
    this.txtCollapseViewTitle = txtCollapseViewTitle;
    this.txtDescription = txtDescription;
    this.txtEpisodeSummary = txtEpisodeSummary;
    this.txtPodcastChannel = txtPodcastChannel;
    this.txtPodcastTitle = txtPodcastTitle;
    this.txtSubcategory = txtSubcategory;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns the root exactly as passed in.
    return rootView;
  }
}
