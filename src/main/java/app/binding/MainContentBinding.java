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
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RentStatusBinding layoutOverview;

  @NonNull
  public final PieChartBinding layoutPieChart;

  @NonNull
  public final ReadTimeBinding layoutReadTime;

  @NonNull
  public final ContentSummaryBinding layoutResource;

  @NonNull
  public final TrendingBinding layoutTrending;

  @NonNull
  public final WaitingPopularityBinding layoutWaiting;

  @NonNull
  public final TextView daily;

  @NonNull
  public final TextView monthly;

  /**
   * Parameter order differs from field order: daily comes second and monthly comes after
   * layoutWaiting. allTime, daily and monthly share a type, so swapped arguments
   * still compile and land in the wrong fields.
   */
  public MainContentBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView allTime,
                             @NonNull TextView daily,
                             @NonNull RentStatusBinding layoutOverview,
                             @NonNull PieChartBinding layoutPieChart,
                             @NonNull ReadTimeBinding layoutReadTime,
                             @NonNull ContentSummaryBinding layoutResource,
                             @NonNull TrendingBinding layoutTrending,
                             @NonNull WaitingPopularityBinding layoutWaiting,
                             @NonNull TextView monthly,
                             @NonNull NestedScrollView scrollView,
                             @NonNull SwipeRefreshLayout refreshLayout) {

    // Each field is final and assigned once here. The binding keeps the passed references.
    this.rootView = rootView;
    this.allTime = allTime;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.layoutOverview = layoutOverview;
    this.layoutPieChart = layoutPieChart;
    this.layoutReadTime = layoutReadTime;
    this.layoutResource = layoutResource;
    this.layoutTrending = layoutTrending;
    this.layoutWaiting = layoutWaiting;
    this.daily = daily;
    this.monthly = monthly;
  }

  /** The root view of the layout; callers read it as binding.root. */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
