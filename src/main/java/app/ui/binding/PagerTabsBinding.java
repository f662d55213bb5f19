/*
 * Gives one holder to two pager screens. The fields icon and header are typed Object: the first
 * constructor stores a BookDetailBinding and a ToolbarBinding there, and the second stores an
 * ImageView and a TabLayout. Callers cast those fields to whatever their screen supplied. Each
 * constructor assigns all seven fields exactly once.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabsBinding {
    public final Object icon;
    public final FrameLayout frame;
    public final ViewPager2 pager;
    public final TextView title;
    public final ProgressBar progress;
    public final Object header;
    public final LinearLayout root;

    public PagerTabsBinding(LinearLayout layout, BookDetailBinding layout1, FrameLayout tabs, ViewPager2 recycler, TextView layout2, ProgressBar toolbar, ToolbarBinding layout3) {
        this.root = layout;
        this.icon = layout1;
        this.frame = tabs;
        this.pager = recycler;
        this.title = layout2;
        this.progress = toolbar;
        this.header = layout3;
    }


    public PagerTabsBinding(FrameLayout root, ImageView icon, ViewPager2 pager, ProgressBar progress, TabLayout tabLayout, LinearLayout swipeRefresh, TextView view) {
        this.frame = root;
        this.icon = icon;
        this.pager = pager;
        this.progress = progress;
        this.header = tabLayout;
        this.root = swipeRefresh;
        this.title = view;


    }
}
