/*
 * Serves three roles that share only the constructor's event time and long value. It is an
 * extractors factory that always offers a single MP3 extractor. It is a Bundleable creator that
 * rebuilds a subtitle Cue from a Bundle. It is also a ListenerSet event that reports audio
 * position advancing. fromBundle reads each Cue property from its own key and sets only the
 * properties that are present, so the builder's defaults fill the rest.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;

import java.util.Map;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

public final class ExtractorFactory implements ListenerSet.Event, ExtractorsFactory, Bundleable.Creator {
    public final AnalyticsListener.EventTime eventTime;
    public final long value;

    public ExtractorFactory(AnalyticsListener.EventTime eventTime, long value) {
        this.eventTime = eventTime;
        this.value = value;
    }

    /**
     * Each call returns a new one-element array with a fresh Mp3Extractor, so callers never share
     * extractor state.
     */
    public Extractor[] createExtractors() {
        return new Extractor[]{new Mp3Extractor()};
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        Cue emptyCue = Cue.EMPTY;
        Cue.Builder builder = new Cue.Builder();
        // Each key is a field index turned into a string by Util.intToStringMaxRadix. Text, both
        // alignments and the bitmap are applied only when the read value is non-null.
        CharSequence charSequence = bundle.getCharSequence(Util.intToStringMaxRadix(0));
        if (charSequence != null) {
            builder.setText(charSequence);
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(1));
        if (alignment != null) {
            builder.setTextAlignment(alignment);
        }
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(2));
        if (alignment2 != null) {
            builder.setMultiRowAlignment(alignment2);
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Util.intToStringMaxRadix(3));
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        }
        // The line value and its type are set together, and only when both keys exist. If either
        // key is missing, neither is set and the builder keeps its default.
        if (bundle.containsKey(Util.intToStringMaxRadix(4)) && bundle.containsKey(Util.intToStringMaxRadix(5))) {
            float line = bundle.getFloat(Util.intToStringMaxRadix(4));
            int lineType = bundle.getInt(Util.intToStringMaxRadix(5));
            builder.setLine(line, lineType);
        }
        // Scalar fields are checked with containsKey rather than read with defaults. An absent key
        // therefore leaves the builder's default in place instead of writing 0.
        if (bundle.containsKey(Util.intToStringMaxRadix(6))) {
            builder.setLineAnchor(bundle.getInt(Util.intToStringMaxRadix(6)));
        }
        if (bundle.containsKey(Util.intToStringMaxRadix(7))) {
            builder.setPosition(bundle.getFloat(Util.intToStringMaxRadix(7)));
        }
        if (bundle.containsKey(Util.intToStringMaxRadix(8))) {
            builder.setPositionAnchor(bundle.getInt(Util.intToStringMaxRadix(8)));
        }
        // The text size comes from key 10 and its type from key 9. As with the line value, both
        // must be present or neither is applied.
        if (bundle.containsKey(Util.intToStringMaxRadix(10)) && bundle.containsKey(Util.intToStringMaxRadix(9))) {
            float size = bundle.getFloat(Util.intToStringMaxRadix(10));
            int sizeType = bundle.getInt(Util.intToStringMaxRadix(9));
            builder.setTextSize(size, sizeType);
        }
        if (bundle.containsKey(Util.intToStringMaxRadix(11))) {
            builder.setSize(bundle.getFloat(Util.intToStringMaxRadix(11)));
        }
        if (bundle.containsKey(Util.intToStringMaxRadix(12))) {
            builder.setBitmapHeight(bundle.getFloat(Util.intToStringMaxRadix(12)));
        }
        if (bundle.containsKey(Util.intToStringMaxRadix(13))) {
            builder.setWindowColor(bundle.getInt(Util.intToStringMaxRadix(13)));
        }
        // The window-color-set flag decides: absent or false clears it even after the window colour
        // was supplied.
        if (!bundle.getBoolean(Util.intToStringMaxRadix(14), false)) {
            builder.clearWindowColor();
        }
        // The vertical type and shear are set after the window-colour handling. This order does
        // not change them, because they are independent builder fields.
        if (bundle.containsKey(Util.intToStringMaxRadix(15))) {
            builder.setVerticalType(bundle.getInt(Util.intToStringMaxRadix(15)));
        }
        if (bundle.containsKey(Util.intToStringMaxRadix(16))) {
            builder.setShearDegrees(bundle.getFloat(Util.intToStringMaxRadix(16)));
        }
        return builder.build();
    }

    /**
     * The stored long is passed unchanged as the playout start time to onAudioPositionAdvancing,
     * with the stored event time.
     */
    @Override // ListenerSet.Event
    public void invoke(Object o) {
        ((AnalyticsListener) o).onAudioPositionAdvancing(eventTime, value);
    }
}
