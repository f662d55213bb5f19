/*
 * Holds a recycler view, a toolbar, a title text and a TextViewDayNight text, each stored once by
 * the constructor. The constructor takes titleText before dayNightText, checks nothing and keeps
 * no root field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.custom.TextViewDayNight;

public final class ToolbarRecyclerBinding
{
    public final TextViewDayNight dayNightText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleText;

    public ToolbarRecyclerBinding(LinearLayout linearLayout, RecyclerView recyclerView, Toolbar toolbar, TextView titleText, TextViewDayNight dayNightText)
    {
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.dayNightText = dayNightText;
    }
}
