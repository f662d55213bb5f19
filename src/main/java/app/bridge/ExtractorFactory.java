package app.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;

import java.util.Map;

import app.bridge.b_2;

public final class ExtractorFactory implements a8.q_2.a_2, g6.m_2, Bundleable.Creator {
    public ExtractorFactory(b_2.a_2 factory, long value) {
    }

    /**
     * Builds a new one-element array per call, so callers may change it without affecting later
     * calls.
     */
    public g6.i_2[] a() {
        return new g6.i_2[]{new n6.e_2()};
    }

    /**
     * The URI and map are ignored; every source gets the same extractor set.
     */
    @Override // g6.m_2
    public g6.i_2[] e(Uri uri, Map map) {
        return a();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        n7.a_2 emptyCue = n7.a_2.G;
        n7.a_2.a_3 builder = new n7.a_2.a_3();
        CharSequence charSequence = bundle.getCharSequence(n7.a_2.H);
        if (charSequence != null) {
            builder.a = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(n7.a_2.I);
        if (alignment != null) {
            builder.c = alignment;
        }
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(n7.a_2.J);
        if (alignment2 != null) {
            builder.d = alignment2;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(n7.a_2.K);
        if (bitmap != null) {
            builder.b = bitmap;
        }
        // Line and its type are applied only as a pair; if either key is absent both keep the
        // builder defaults.
        if (bundle.containsKey(n7.a_2.L) && bundle.containsKey(n7.a_2.M)) {
            float line = bundle.getFloat(n7.a_2.L);
            int lineType = bundle.getInt(n7.a_2.M);
            builder.e = line;
            builder.f = lineType;
        }
        if (bundle.containsKey(n7.a_2.N)) {
            builder.g = bundle.getInt(n7.a_2.N);
        }
        if (bundle.containsKey(n7.a_2.O)) {
            builder.h = bundle.getFloat(n7.a_2.O);
        }
        if (bundle.containsKey(n7.a_2.P)) {
            builder.i = bundle.getInt(n7.a_2.P);
        }
        // Same pairing rule for size and its type.
        if (bundle.containsKey(n7.a_2.R) && bundle.containsKey(n7.a_2.Q)) {
            float size = bundle.getFloat(n7.a_2.R);
            int sizeType = bundle.getInt(n7.a_2.Q);
            builder.k = size;
            builder.j = sizeType;
        }
        if (bundle.containsKey(n7.a_2.S)) {
            builder.l = bundle.getFloat(n7.a_2.S);
        }
        if (bundle.containsKey(n7.a_2.T)) {
            builder.m = bundle.getFloat(n7.a_2.T);
        }
        if (bundle.containsKey(n7.a_2.U)) {
            builder.o = bundle.getInt(n7.a_2.U);
            builder.n = true;
        }
        // The flag at V decides n: absent or false clears it even after U supplied a value.
        if (!bundle.getBoolean(n7.a_2.V, false)) {
            builder.n = false;
        }
        if (bundle.containsKey(n7.a_2.W)) {
            builder.p = bundle.getInt(n7.a_2.W);
        }
        if (bundle.containsKey(n7.a_2.X)) {
            builder.q = bundle.getFloat(n7.a_2.X);
        }
        return builder.a();
    }

    @Override // a8.q_2.a_2
    public void c(Object o) {
        ((b_2) o).N();
    }
}
