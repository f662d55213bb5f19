/*
 * Tints the background of a dashboard scroll view as the user scrolls. On each scroll event it
 * turns the vertical offset into a fraction of the scrollable range. It asks the
 * DashboardFragment2 for two colours blended from that fraction, one from black and one from the
 * darkened client theme. It writes them into the shared GradientDrawable and sets that drawable as
 * the view's background.
 */
package app.kiosk3;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class DashboardScrollGradientListener implements View.OnScrollChangeListener {
    public final NestedScrollView nestedScrollView;
    public final DashboardFragment2 fragment;
    public final String darkenedClientTheme;
    public final GradientDrawable gradientDrawable;

    public DashboardScrollGradientListener(NestedScrollView nestedScrollView, DashboardFragment2 dashboardFragment2, String darkenedClientTheme, GradientDrawable gradientDrawable) {
        this.nestedScrollView = nestedScrollView;
        this.fragment = dashboardFragment2;
        this.darkenedClientTheme = darkenedClientTheme;
        this.gradientDrawable = gradientDrawable;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] colors = new int[2];
        NestedScrollView nestedScrollView = this.nestedScrollView;
        DashboardFragment2 dashboardFragment2 = this.fragment;
        String clientTheme = this.darkenedClientTheme;
        GradientDrawable gradientDrawable = this.gradientDrawable;
        // Recolor the background gradient by how far the content has been scrolled
        float scrollFraction = ((float) scrollY) / ((float) (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()));
        colors[0] = dashboardFragment2.blendColor(scrollFraction, "#000000");
        colors[1] = dashboardFragment2.blendColor(scrollFraction, clientTheme);
        // The same drawable is recoloured and reassigned on every event, so the background follows
        // the latest offset.
        gradientDrawable.setColors(colors);
        nestedScrollView.setBackground(gradientDrawable);
    }
}
