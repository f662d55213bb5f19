// Stand-in for Crashlytics' SessionReportingCoordinator (firebase-crashlytics is not served here;
// the crash report service is not rebuilt): the owner of a report-sent callback.
package com.google.firebase.crashlytics.internal.common;

/**
 * Empty body, unlike the Crashlytics class, which writes and sends session reports.
 */
public class SessionReportingCoordinator {
}
