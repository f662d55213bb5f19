/*
 * Holds one shared list of Provider instances, empty when first created.
 */
package app.util.text

/** The registered flag providers; a provider reads it first so that the registry is set up. */
object ProviderRegistry {
    @JvmField val entries: List<Provider> = ArrayList()
}
