// Stand-in for Crashlytics' CrashlyticsReportJsonTransform (firebase-crashlytics is not served
// here): the parser type that reads one object of a stored report.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Only the parser interface is here; the library's class also reads whole reports from JSON.
 */
public final class CrashlyticsReportJsonTransform {
    public interface ObjectParser<T> {
        T parse(JsonReader jsonReader) throws IOException;
    }
}
