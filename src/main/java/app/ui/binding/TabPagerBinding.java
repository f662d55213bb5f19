/*
 * Pairs a ViewPager2 with the day/night tab bar, both stored as public final fields by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.telvatix.elibrary.android.custom.TabDayNight;

public final class TabPagerBinding {
    public final ViewPager2 pager;
    public final TabDayNight tabs;

    public TabPagerBinding(LinearLayout layout, ViewPager2 pager, TabDayNight tabs) {
        this.pager = pager;
        this.tabs  = tabs;
    }
}
