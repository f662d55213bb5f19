// Stand-in for Crashlytics' file entry of a crash report's files payload (firebase-crashlytics is
// not served here): a file's name and contents.
package com.google.firebase.crashlytics.internal.model;

/**
 * Equality is by identity here; AutoValue's generated class compares field values.
 */
public final class AutoValue_CrashlyticsReport_FilesPayload_File {
    private final String filename;
    private final byte[] contents;

    public AutoValue_CrashlyticsReport_FilesPayload_File(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public String getFilename() {
        return filename;
    }

    public byte[] getContents() {
        return contents;
    }
}
