package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding holding the main content screen and its sections.
 */
public final class MainContentBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RentStatusBinding toolbar;

  @NonNull
  public final ManyPieBinding tabBar;

  @NonNull
  public final ReadTimeBinding readTime;

  @NonNull
  public final ContentSummaryBinding searchBar;

  @NonNull
  public final TrendingBinding trending;

  @NonNull
  public final WaitingPopularityBinding waitingPopularity;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: subtitleText comes second and titleText comes after
   * waitingPopularity. messageText, subtitleText and titleText share a type, so swapped arguments
   * still compile and land in the wrong fields.
   */
  public MainContentBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView messageText,
                             @NonNull TextView subtitleText,
                             @NonNull RentStatusBinding toolbar,
                             @NonNull ManyPieBinding tabBar,
                             @NonNull ReadTimeBinding readTime,
                             @NonNull ContentSummaryBinding searchBar,
                             @NonNull TrendingBinding trending,
                             @NonNull WaitingPopularityBinding waitingPopularity,
                             @NonNull TextView titleText,
                             @NonNull NestedScrollView scrollView,
                             @NonNull SwipeRefreshLayout refreshLayout) {

    // Each field is final and assigned once here. The binding keeps the passed references, and
    // rootView is not stored.
    this.messageText = messageText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tabBar = tabBar;
    this.readTime = readTime;
    this.searchBar = searchBar;
    this.trending = trending;
    this.waitingPopularity = waitingPopularity;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

}
