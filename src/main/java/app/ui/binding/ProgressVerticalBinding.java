/*
 * Binds the vertical ProgressView child of an existing view; bind finds it by id and throws a
 * NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.dalmerix.progress_view.ProgressView;
import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class ProgressVerticalBinding
{
    public final ProgressView progressVertical;

    public ProgressVerticalBinding(ProgressView progressView)
    {
        this.progressVertical = progressView;
    }

    /**
     * Nothing is inflated here; the caller passes a view already in the hierarchy, and only its
     * descendants are searched.
     */
    public static ProgressVerticalBinding bind(View view)
    {
        ProgressView progress_vertical = (ProgressView) ViewBindings.findChildViewById(view, R.id.progress_vertical);
        if (progress_vertical == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.progress_vertical)));
        }
        LinearLayout linearLayout = (LinearLayout) view;

        return new ProgressVerticalBinding(progress_vertical);
    }
}
