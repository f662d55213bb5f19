/*
 * A single-method source of a value of any type, which may be null.
 */
package app.util.text

/** Hands out a value on request; the flag-default providers implement it. */
interface Provider {
    fun provide(): Any?
}
