/*
 * Click listener that calls ListCallbacks.clearSelection when a presenter is set.
 */
package app.rental.ui;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class SampleStyleClickListener implements View.OnClickListener {
    public final Button $this_setStyleSampleContent;
    public final ListCallbacks presenter_1;

    public SampleStyleClickListener(Button button, ListCallbacks listCallbacks, ContentModel contentModel) {
        this.presenter_1 = listCallbacks;
        this.$this_setStyleSampleContent = button;
    }

    @Override
    public final void onClick(View it) {
        // A null button throws here even when no presenter is set. A null presenter only makes the
        // click do nothing.
        Intrinsics.checkNotNullParameter(this.$this_setStyleSampleContent, "$this_setStyleSampleContent");
        ListCallbacks it2 = this.presenter_1;
        if (it2 != null) {
            ListCallbacks listCallbacks = it2;
            listCallbacks.clearSelection();
        }
    }
}
