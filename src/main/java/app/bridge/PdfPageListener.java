package app.bridge;

import com.melnetec.ebookreader.pdf.PdfActivity;

import app.bridge.b_2;

public final class PdfPageListener implements a8.q_2.a_2, u4.b_2 {
    public final Object target;

    public PdfPageListener(Object obj) {
        this.target = obj;
    }

    @Override // u4.b_2
    public final void a(int value) {
        // target must be a PdfActivity; anything else throws ClassCastException before the page
        // event is forwarded.
        PdfActivity pdfActivity = (PdfActivity) this.target;
        int marker = PdfActivity.clinitMarker;
        aj.l_2.f(pdfActivity, "this$0");
        pdfActivity.onPageEvent(value);
    }

    @Override
    public final void c(Object obj) {
        ((b_2) obj).y0();
    }
}
