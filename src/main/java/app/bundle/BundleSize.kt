package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/** Inserts a Size value into the given Bundle, replacing any existing value for the given key. The value may be null.*/
fun putSize(bundle: Bundle, key: String, value: Size?) {
    // Read it back with Bundle.getSize under the same key.
    bundle.putSize(key, value)
}


/** Inserts a SizeF value into the given Bundle, replacing any existing value for the given key. The value may be null.*/
fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
    // Read it back with Bundle.getSizeF under the same key.
    bundle.putSizeF(key, value)
}
