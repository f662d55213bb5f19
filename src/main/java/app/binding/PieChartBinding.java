/*
 * Binds a chart section layout: bind requires five views under a ConstraintLayout root and keeps
 * three of them. It binds the included dropdown_menu subtree through DropdownMenuBinding, so that
 * subtree's views arrive as a nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.telvatix.elibrary.android.R;

public final class PieChartBinding {
  public final DropdownMenuBinding dropdownMenu;
  public final PieChart pieChart;
  public final RecyclerView recyclerViewPieChart;

  public PieChartBinding(DropdownMenuBinding dropdownMenu, PieChart pieChart, RecyclerView recyclerViewPieChart) {
    this.dropdownMenu = dropdownMenu;
    this.pieChart = pieChart;
    this.recyclerViewPieChart = recyclerViewPieChart;
  }

  /**
   * Uses the same lookup chain as the other bindings: i tracks the current ID, and the first null
   * jumps to the throw. legendTitle and pieChartTitle must exist, though no field stores them.
   */
  public static PieChartBinding bind(View rootView) {
    int i = R.id.dropdown_menu;
    View dropdownMenu = ViewBindings.findChildViewById(rootView, R.id.dropdown_menu);
    if (dropdownMenu != null) {
      // Runs before legendTitle is checked, so any exception thrown inside
      // DropdownMenuBinding.bind surfaces ahead of a missing later view.
      DropdownMenuBinding dropdownMenuBinding = DropdownMenuBinding.bind(dropdownMenu);
      i = R.id.legendTitle;
      TextView legendTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.legendTitle);
      if (legendTitle != null) {
        i = R.id.pieChart;
        PieChart pieChart = (PieChart) ViewBindings.findChildViewById(rootView, R.id.pieChart);
        if (pieChart != null) {
          i = R.id.pieChartTitle;
          TextView pieChartTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.pieChartTitle);
          if (pieChartTitle != null) {
            i = R.id.recyclerViewPieChart;
            RecyclerView recyclerViewPieChart = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewPieChart);
            if (recyclerViewPieChart != null) {
              ConstraintLayout rootContainer = (ConstraintLayout) rootView;
              return new PieChartBinding(dropdownMenuBinding, pieChart, recyclerViewPieChart);
            }
          }
        }
      }
    }
    // Example: a layout without recyclerViewPieChart reaches here with i equal to
    // R.id.recyclerViewPieChart.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
