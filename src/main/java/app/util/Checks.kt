/*
 * Stateless boolean tests on possibly null values.
 */
package app.util

/**
 * The null and empty checks that the loaders run on server results.
 */
object Checks {
    @JvmStatic fun isPresent(value: Any?): Boolean = value != null
    /**
     * isEmpty, isEmptyOrNull, shouldClearMessage and isTokenExpired all use the same test: true
     * for null or "", false for " " and any other text.
     */
    @JvmStatic fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
    @JvmStatic fun isEmptyOrNull(value: String?): Boolean = value.isNullOrEmpty()

    /** An error result without a message text of its own keeps no message. */
    @JvmStatic fun shouldClearMessage(value: String?): Boolean = value.isNullOrEmpty()
    @JvmStatic fun isTokenExpired(value: String?): Boolean = value.isNullOrEmpty()
}
