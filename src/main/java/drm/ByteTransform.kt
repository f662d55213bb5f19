/*
 * Maps a possibly null byte array to another, and is serializable like the Drm that holds one.
 */
package drm

import java.io.Serializable

interface ByteTransform : Serializable {
    fun transform(bytes: ByteArray?): ByteArray?
}
