/*
 * Holds the algorithm and salt tied to one license by licenseId.
 */
package app.content3

data class Password(
        val licenseId: String,
        val algorithm: String,
        val salt: String
)
