/*
 * Wraps one object whose required type depends on the caller. On PDF load completion it must be a
 * PdfActivity, and as a ListenerSet event it must be an event time that is reported as DRM keys
 * loaded. A mismatch ends in a ClassCastException.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import com.melnetec.ebookreader.pdf.PdfActivity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PdfPageListener implements ListenerSet.Event, com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener {
    public final Object target;

    public PdfPageListener(Object obj) {
        this.target = obj;
    }

    @Override // OnLoadCompleteListener
    public final void loadComplete(int value) {
        PdfActivity pdfActivity = (PdfActivity) this.target;
        int marker = PdfActivity.clinitMarker;
        Intrinsics.checkNotNullParameter(pdfActivity, "this$0");
        // The number the PDF view supplies on load completion is forwarded unchanged to the
        // activity.
        pdfActivity.onPageEvent(value);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmKeysLoaded((AnalyticsListener.EventTime) this.target);
    }
}
