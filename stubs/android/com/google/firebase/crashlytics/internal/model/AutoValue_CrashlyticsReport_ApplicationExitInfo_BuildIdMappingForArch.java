// Stand-in for Crashlytics' build-id mapping of a crash report (firebase-crashlytics is not served
// here): a native library's build id for one architecture.
package com.google.firebase.crashlytics.internal.model;

/**
 * Has no equals or hashCode, so two mappings with equal fields are not equal, unlike the AutoValue
 * class, which compares its fields.
 */
public final class AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch {
    private final String arch;
    private final String libraryName;
    private final String buildId;

    public AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    public String getArch() {
        return arch;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getBuildId() {
        return buildId;
    }
}
