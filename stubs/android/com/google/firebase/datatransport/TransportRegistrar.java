// Stand-in for Firebase's datatransport TransportRegistrar (firebase-datatransport is not served
// here; the crash and event upload service is not rebuilt): its component factory gives a
// transport factory for the container's Context, which sends nothing.
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        // Keeps only the Context; the library's factory makes transports that upload events.
        return new TransportFactory(container.get(Context.class));
    }

    /** A transport factory whose transports send nothing off the device. */
    public static final class TransportFactory {
        public final Context context;

        TransportFactory(Context context) {
            this.context = context;
        }
    }
}
