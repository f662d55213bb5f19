// Stand-in for Firebase Analytics' AnalyticsConnectorRegistrar (firebase-analytics is not served
// here; an analytics service is not rebuilt): its component factory gives the process's
// FirebaseAnalytics stand-in for the container's Context.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        // Returns FirebaseAnalytics itself, where the SDK's factory returns an AnalyticsConnector.
        return FirebaseAnalytics.getInstance(container.get(Context.class));
    }
}
