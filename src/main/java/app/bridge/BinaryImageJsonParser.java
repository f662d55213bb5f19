/*
 * Parses one JSON object from Crashlytics report data into a build-id mapping that holds a library
 * name, an architecture and a build id. It rejects the object if any of the three is absent. The
 * same class also reports a tracks change to an AnalyticsListener, using the event time and Tracks
 * captured at construction. It also offers a static helper that fills a map with four int entries.
 */
package app.bridge;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BinaryImageJsonParser implements ListenerSet.Event, CrashlyticsReportJsonTransform.ObjectParser {
    public final AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.Tracks parameters;

    public BinaryImageJsonParser(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Tracks parameters) {
        this.eventTime = eventTime;
        this.parameters = parameters;
    }

    @Override // CrashlyticsReportJsonTransform.ObjectParser
    public Object parse(JsonReader jsonReader) throws IOException {
        // The reader must be positioned at the start of an object. The loop then consumes the
        // object's members in whatever order they appear.
        jsonReader.beginObject();
        String libraryName = null;
        String arch = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            // Names match exactly and case-sensitively. If a name repeats, the later value
            // overwrites the earlier one.
            switch (nextName) {
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null libraryName");
                    }
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null arch");
                    }
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null buildId");
                    }
                default:
                    // Members the parser does not know are skipped whole, including nested objects
                    // or arrays, so extra fields do not stop parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Collects each absent field with a leading space, in the order arch, libraryName,
        // buildId. For example, an object with only libraryName gives " arch buildId", and the
        // exception message "Missing required properties: arch buildId".
        String missing = "";
        if (arch == null) {
            missing = missing.concat(" arch");
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = missing.concat(" buildId");
        }
        if (missing.isEmpty()) {
            // The constructor takes arch first, then libraryName, then buildId. This differs from
            // the order in which the JSON fields are matched.
            return new AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(arch, libraryName, buildId);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Boxes and stores four values under four keys. The arguments interleave: the first value
     * comes before its key, but each later key comes before its value. A repeated key keeps the
     * later value, so if firstKey equals thirdKey the map holds thirdValue.
     */
    public static void putIntEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
        map.put(thirdKey, Integer.valueOf(thirdValue));
        map.put(fourthKey, Integer.valueOf(fourthValue));
    }

    /**
     * Passes the stored event time and Tracks unchanged to onTracksChanged. The argument must be
     * an AnalyticsListener.
     */
    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).onTracksChanged(eventTime, parameters);
    }
}
