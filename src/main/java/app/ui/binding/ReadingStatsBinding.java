/*
 * Binds an already inflated reading statistics view: a circular progress view and three text views
 * for reading time, date and percentage. bind looks them up in that fixed order and returns a
 * binding only when all four are present. At the first missing one it throws a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

public final class ReadingStatsBinding {
    public final CircularProgressView progressView;
    public final TextView readingTime;
    public final TextView date;
    public final TextView readingPercent;

    public ReadingStatsBinding(CircularProgressView progressView, TextView readingTime, TextView date, TextView readingPercent) {
        this.progressView = progressView;
        this.readingTime = readingTime;
        this.date = date;
        this.readingPercent = readingPercent;
    }

    /**
     * Works on a view the caller has already inflated, and searches only that view's descendants,
     * not the view itself.
     */
    public static ReadingStatsBinding bind(View view) {
        int progressId = R.id.progressBar;
        // 찾지 못한 view의 ID
        int missingViewId = progressId;
        CircularProgressView progressView = (CircularProgressView)ViewBindings.findChildViewById(view, progressId);
        if (progressView != null) {
            int readingTimeId = R.id.readingTime;
            missingViewId = readingTimeId;
            TextView readingTime = (TextView)ViewBindings.findChildViewById(view, readingTimeId);
            if (readingTime != null) {
                int dateId = R.id.txtDate;
                // missingViewId follows the lookup in progress. With the progress view and reading
                // time found but no date view, the exception names R.id.txtDate.
                missingViewId = dateId;
                TextView date = (TextView)ViewBindings.findChildViewById(view, dateId);
                if (date != null) {
                    int readingPercentId = R.id.txtReadingTimePercent;
                    missingViewId = readingPercentId;
                    TextView readingPercent = (TextView)ViewBindings.findChildViewById(view, readingPercentId);
                    if(readingPercent != null) {
                        ConstraintLayout layout = (ConstraintLayout)view;
                        return new ReadingStatsBinding(progressView, readingTime, date, readingPercent);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
