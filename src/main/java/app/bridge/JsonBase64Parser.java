/*
 * Parses one Crashlytics files-payload entry from JSON, made of a filename and its Base64-encoded
 * contents, and fails if either is absent. The same class also rebuilds a VideoSize from a Bundle,
 * and answers a splash-screen keep condition with false. It also reports a device-info change to
 * an AnalyticsListener using the stored event time and DeviceInfo. These roles share only the two
 * constructor fields.
 */
package app.bridge;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class JsonBase64Parser implements ListenerSet.Event, androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition, Bundleable.Creator, CrashlyticsReportJsonTransform.ObjectParser {
    public final AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.DeviceInfo info;

    public JsonBase64Parser(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.DeviceInfo info) {
        this.eventTime = eventTime;
        this.info = info;
    }

    @Override // CrashlyticsReportJsonTransform.ObjectParser
    public Object parse(JsonReader jsonReader) throws IOException {
        String filename = null;
        byte[] contents = null;
        // The reader must be at the start of an object. Members can come in any order, and unknown
        // ones are skipped whole.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (nextName.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes decode throw
                // IllegalArgumentException, which this method does not catch.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // If both fields are missing, the message is "Missing required properties: filename
        // contents". If only contents is missing, it ends with " contents".
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (missing.isEmpty()) {
            return new AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Returning false lets the splash screen close as soon as the system allows, rather than
     * holding it until some condition clears.
     */
    @Override // SplashScreen.KeepOnScreenCondition
    public boolean shouldKeepOnScreen() {
        return false;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Absent keys default to 0 for each int and 1.0f for the float (the keys are VideoSize's
        // FIELD_WIDTH, FIELD_HEIGHT, FIELD_UNAPPLIED_ROTATION_DEGREES, FIELD_PIXEL_WIDTH_HEIGHT_RATIO).
        return new VideoSize(bundle.getInt(Util.intToStringMaxRadix(0), 0), bundle.getInt(Util.intToStringMaxRadix(1), 0), bundle.getInt(Util.intToStringMaxRadix(2), 0), bundle.getFloat(Util.intToStringMaxRadix(3), 1.0f));
    }

    /**
     * Passes the stored DeviceInfo unchanged to onDeviceInfoChanged. The argument must be an
     * AnalyticsListener.
     */
    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).onDeviceInfoChanged(eventTime, info);
    }
}
