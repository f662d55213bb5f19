package app.bundle

import android.os.Bundle
import android.os.IBinder

/** Inserts an IBinder value into the given Bundle, replacing any existing value for the given key. The value may be null.*/
fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
    // Thin wrapper so callers pass the target bundle explicitly.
    bundle.putBinder(key, value)
}
