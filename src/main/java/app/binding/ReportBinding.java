/*
 * Groups a screen's top-level views with one nested binding per included section, such as
 * RentStatusBinding as layoutOverview and ContentSummaryBinding as layoutResource, so code can
 * reach each section's views through a single object.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ReportBinding {
  public final TextView allTime;
  public final TextView daily;
  /**
   * These six fields hold other binding objects rather than views, so a section's views are
   * reached as layoutOverview.totalRent and the like.
   */
  public final RentStatusBinding layoutOverview;
  public final PieChartBinding layoutPieChart;
  public final ReadTimeBinding layoutReadTime;
  public final app.binding.ContentSummaryBinding layoutResource;
  public final TrendingBinding layoutTrending;
  public final WaitingPopularityBinding layoutWaiting;
  public final TextView monthly;
  public final NestedScrollView scrollView;
  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootLayout is accepted but not assigned to any field; the other eleven arguments are stored
   * unchecked, so nulls pass through.
   */
  public ReportBinding(ConstraintLayout rootLayout, TextView allTime, TextView daily, RentStatusBinding layoutOverview, PieChartBinding layoutPieChart, ReadTimeBinding layoutReadTime, app.binding.ContentSummaryBinding layoutResource, TrendingBinding layoutTrending, WaitingPopularityBinding layoutWaiting, TextView monthly, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout) {
    this.allTime = allTime;
    this.daily = daily;
    this.layoutOverview = layoutOverview;
    this.layoutPieChart = layoutPieChart;
    this.layoutReadTime = layoutReadTime;
    this.layoutResource = layoutResource;
    this.layoutTrending = layoutTrending;
    this.layoutWaiting = layoutWaiting;
    this.monthly = monthly;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
  }
}
