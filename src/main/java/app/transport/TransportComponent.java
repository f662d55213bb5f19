package app.transport;

import a8.q_2;

import app.bridge.b_2;

import com.google.firebase.datatransport.TransportRegistrar;

import lb.e_2;
import lb.w_2;

public final class TransportComponent implements q_2.a_2, e_2 {
    /**
     * The constructor ignores all four arguments, so every instance is stateless.
     */
    public TransportComponent(b_2.a_2 callback, String text, long firstValue, long secondValue) { }

    @Override
    public void c(Object obj) {
        // Any argument that is not a b_2 throws ClassCastException here.
        b_2 pdfViewer = (b_2) obj;
        pdfViewer.v0();
        pdfViewer.L();
    }

    @Override
    public Object d(w_2 componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
