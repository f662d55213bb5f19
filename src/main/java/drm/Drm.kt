/*
 * Holds an optional byte transform alongside a fixed brand and version. Equality and hashing use
 * only the brand, which is always lcp, so any two instances compare equal whatever their callback.
 */
package drm

import java.io.Serializable

class Drm : Serializable {
    var callback:ByteTransform? = null
    val brand:Brand = Brand.lcp
    val version:Int = 1

    enum class Brand : Serializable {
        lcp
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Drm && brand == other.brand)
    }

    override fun hashCode(): Int {
        return brand.hashCode()
    }

    override fun toString(): String {
        return "DRM(brand=$brand)"
    }
}
