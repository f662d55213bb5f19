/*
 * The two kinds of contact a member can register with.
 */
package app.model

/** The contact a member registers with. */
enum class AccountType {
    EMAIL,
    PHONE_NUMBER
}
