/*
 * Inflates the book details properties block into a caller-given FrameLayout and binds its three
 * text views for file size, file type and page count. inflate adds the new view to that parent
 * itself before looking up the children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class BookDetailsPropertiesBinding
{
    public final TextView txtBookFileSize;
    public final TextView txtBookFileType;
    public final TextView txtBookPageCount;

    public BookDetailsPropertiesBinding(
            TextView txtBookFileSize, TextView txtBookFileType,
            TextView txtBookPageCount
    )
    {
        this.txtBookFileSize = txtBookFileSize;
        this.txtBookFileType = txtBookFileType;
        this.txtBookPageCount = txtBookPageCount;
    }

    public static BookDetailsPropertiesBinding inflate(
            LayoutInflater inflater, FrameLayout rootView
    )
    {
        // rootView supplies layout params, but attachToRoot is false, so inflate returns the
        // block's own root rather than rootView; the lookups below depend on that.
        View view = inflater.inflate(R.layout.layout_book_details_properties, rootView, false);

        // Attaching happens before the checks, so if a required view is missing, the exception is
        // thrown with the block already added to rootView.
        rootView.addView(view);

        TextView txtBookFileSize = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookFileSize);
        if (txtBookFileSize == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtBookFileSize)));
        }
        TextView txtBookFileType = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookFileType);
        if (txtBookFileType == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtBookFileType)));
        }

        TextView txtBookPageCount = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookPageCount);
        if (txtBookPageCount == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtBookPageCount)));
        }

        LinearLayout root = (LinearLayout) view;

        // The binding holds only the three text views; the inflated block is reachable through the
        // parent it was added to.
        return new BookDetailsPropertiesBinding(
            txtBookFileSize, txtBookFileType,
            txtBookPageCount
        );
    }
}
