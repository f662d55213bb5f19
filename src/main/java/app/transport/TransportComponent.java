/*
 * Holds the arguments of one audio-decoder-initialized event (event time, decoder name and two
 * long values) and replays them to a listener in invoke. Its create method separately hands
 * component creation to the transport registrar. invoke calls both the four-argument and the
 * three-argument onAudioDecoderInitialized overloads on the same listener, in that order.
 */
package app.transport;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import com.google.firebase.datatransport.TransportRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TransportComponent implements ListenerSet.Event, ComponentFactory {
    public final AnalyticsListener.EventTime callback;
    public final String text;
    public final long firstValue;
    public final long secondValue;

    public TransportComponent(AnalyticsListener.EventTime callback, String text, long firstValue, long secondValue) {
        this.callback = callback;
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void invoke(Object obj) {
        // Any argument that is not an AnalyticsListener throws ClassCastException here.
        AnalyticsListener pdfViewer = (AnalyticsListener) obj;
        pdfViewer.onAudioDecoderInitialized(callback, text, firstValue, secondValue);
        // The three-argument overload takes only secondValue, which that library signature treats
        // as the initialization duration.
        pdfViewer.onAudioDecoderInitialized(callback, text, secondValue);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
