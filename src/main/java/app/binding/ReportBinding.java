package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Groups the binding of each report panel with the screen's own views. There is no bind method
 * here, so the caller must supply every part.
 */
public final class ReportBinding {
  public final TextView headerTitle;
  public final TextView headerSubtitle;
  public final RentStatusBinding statusPanel;
  public final PieChartBinding pieChartPanel;
  public final ReadTimeBinding summaryPanel;
  public final app.binding.ContentSummaryBinding contentPanel;
  public final TrendingBinding chartPanel;
  public final WaitingPopularityBinding listPanel;
  public final TextView emptyText;
  public final NestedScrollView scrollView;
  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootLayout is accepted but not stored. No argument is checked for null, so a null panel fails
   * only when it is first used.
   */
  public ReportBinding(ConstraintLayout rootLayout, TextView headerTitle, TextView headerSubtitle, RentStatusBinding statusPanel, PieChartBinding pieChartPanel, ReadTimeBinding summaryPanel, app.binding.ContentSummaryBinding contentPanel, TrendingBinding chartPanel, WaitingPopularityBinding listPanel, TextView emptyText, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout) {
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.statusPanel = statusPanel;
    this.pieChartPanel = pieChartPanel;
    this.summaryPanel = summaryPanel;
    this.contentPanel = contentPanel;
    this.chartPanel = chartPanel;
    this.listPanel = listPanel;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
  }
}
