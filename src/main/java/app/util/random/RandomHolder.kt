/*
 * Holds one process-wide random source, picked once when the companion is initialized: the
 * platform source at SDK level 34 or above, otherwise ThreadLocalRandomSource.
 * SerializableRandomSource keeps no generator of its own; every draw is forwarded to that shared
 * IMPL.
 */
package app.util.random

import app.compat.SdkVersion
import util.random.ThreadLocalRandomSource as PlatformRandomSource

import java.io.Serializable

abstract class RandomHolder {

    companion object {

        // An unknown version counts as 34 or above.
        val IMPL: RandomSource =
            if ((SdkVersion.SdkIntHolder.sdkInt ?: 34) >= 34)
                PlatformRandomSource()
            else
                ThreadLocalRandomSource()

        /**
         * Shared instance; its marker argument is ignored.
         */
        val SERIALIZABLE: SerializableRandomSource = SerializableRandomSource(0)
    }

    class SerializableRandomSource(@Suppress("UNUSED_PARAMETER") marker: Int) : RandomHolder(), Serializable {

        fun nextInt(): Int {
            return IMPL.nextInt()
        }

        fun nextBoundedInt(bound: Int): Int {
            return IMPL.nextBoundedInt(bound)
        }
    }
}
