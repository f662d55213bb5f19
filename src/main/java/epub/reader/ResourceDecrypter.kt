/*
 * Splits each resource into a 16-byte IV and the AES data after it, decrypts them with the key
 * held in keySource, and returns null while that key is unset.
 */
package epub.reader

import app.root.RootDetector
import drm.ByteTransform
import kotlin.jvm.internal.Ref.ObjectRef

class ResourceDecrypter(val keySource: ObjectRef<ByteArray?>) :
    ByteTransform {
    override fun transform(data: ByteArray?): ByteArray? {
        val aesdata = data!!.copyOfRange(16, data.size)
        val key = keySource.element ?: return null
        val iv = data.copyOfRange(0, 16)
        return RootDetector.decryptAes(aesdata, key, iv)
    }
}
