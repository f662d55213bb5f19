/*
 * find, fromValue and the get operator are one plain map lookup under three names, so a null value
 * also gives null.
 */
package app.common

/** Finds an enum constant by the string value that the backend sends for it; null when none has it. */
open class ValueLookup<T>(private val byValue: Map<String, T>) {
    fun find(value: String?): T? = byValue[value]

    fun fromValue(value: String?): T? = find(value)

    operator fun get(value: String?): T? = find(value)
}
