/*
 * Lets two different list layouts share one holder. The fields are typed broadly as ViewGroup,
 * View and Object, so both fit: a FrameLayout screen with a progress bar and a toolbar, and a
 * ConstraintLayout screen with a button and two day/night text views. Each constructor fills every
 * field from its own arguments, and callers cast actionView, footerView and extraView back to the
 * type their layout supplied.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.custom.TextViewDayNight;

public final class ListContainerBinding {
    public final ViewGroup container;
    public final View footerView;
    public final RecyclerView recycler;
    public final View actionView;
    public final Object extraView;

    public ListContainerBinding(FrameLayout container, FrameLayout footerView, ProgressBar progress, RecyclerView recycler, ToolbarBinding toolbar) {
        this.container = container;
        this.footerView = progress;
        this.recycler = recycler;
        this.actionView = footerView;
        this.extraView = toolbar;
    }

    public ListContainerBinding(ConstraintLayout container, Button actionView, RecyclerView recycler, TextViewDayNight footerView, TextViewDayNight extraView) {
        this.container = container;
        this.actionView = actionView;
        this.recycler = recycler;
        this.footerView = footerView;
        this.extraView = extraView;
    }
}
