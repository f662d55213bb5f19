/*
 * Base of the adjustable settings: a key used for lookup, a value string, and a toString each
 * subclass must supply to show its current setting.
 */
package model.publication

abstract class PropertyBase (@JvmField val key: String, val value: String) {
    abstract override fun toString(): String
}
