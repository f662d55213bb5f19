/*
 * Makes one category chip in a CategoryFilterDialogFragment the single selection. The chip kept in
 * the fragment's selectedView goes back to the unselected tint and text color. The tapped TextView
 * takes its place with the selected background, a light tint and black text. The chip's label and
 * the id found in categoryIdList at this listener's index then go to the fragment's listener, when
 * one is set. Each chip therefore needs its own listener built with the position matching its id.
 */
package app.kiosk3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvatix.elibrary.android.R;

import java.util.List;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryFilterDialogFragment screen;
    public final TextView textView;
    public final List categoryIdList;
    public final int index;

    public CategoryClickListener(
            CategoryFilterDialogFragment screen,
            TextView textView,
            List categoryIdList,
            int index) {
        this.screen = screen;
        this.textView = textView;
        this.categoryIdList = categoryIdList;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        CategoryFilterDialogFragment screen = this.screen;
        TextView textView = this.textView;
        // Null on the first pick, so there is no earlier chip to restore.
        TextView previous = screen.selectedView;
        if (previous != null) {
            previous.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#272727")));
            previous.setTextColor(Color.parseColor("#E3E3E3"));
        }
        screen.selectedView = textView;
        textView.setBackgroundResource(R.drawable.bg_timer_selected);
        View selected = screen.selectedView;
        if (selected != null) {
            selected.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E3E3E3")));
        }
        TextView selectedText = screen.selectedView;
        if (selectedText != null) {
            // -16777216 is the int value of Color.BLACK, opaque black.
            selectedText.setTextColor(-16777216);
        }
        screen.selectedCategory = textView.getText().toString();
        // List.get throws IndexOutOfBoundsException when index is outside categoryIdList; a null
        // element is passed on to the listener unchanged.
        Integer categoryId = (Integer) this.categoryIdList.get(this.index);
        CategoryFilterDialogFragment.CategoryFilterListener listener = screen.listener;
        if (listener != null) {
            listener.onCategorySelected(categoryId, screen.selectedCategory);
        }
    }
}
