/*
 * Keeps an ordered list of adjustable settings of three kinds, selection, range and toggle, each
 * built by its add method. Callers later fetch a setting by key through findProperty, which
 * returns the first match cast to the type the caller expects.
 */
package model.publication

import java.io.Serializable

class MetadataProperties : Serializable {
    val properties: MutableList<PropertyBase> = ArrayList()

    /**
     * value becomes the selected index into values, and name becomes the PropertyBase value
     * string.
     */
    fun addSelectionProperty(value: Int, values: List<String>, key: String, name: String) {
        properties.add(SelectionProperty(value, values, key, name))
    }

    fun addRangeProperty(
        value: Float,
        min: Float,
        max: Float,
        step: Float,
        unit: String,
        key: String,
        name: String
    ) {
        properties.add(
            RangeProperty(
                value,
                min,
                max,
                step,
                unit,
                key,
                name
            )
        )
    }

    fun addToggleProperty(
        trueLabel: String,
        falseLabel: String,
        isTrue: Boolean,
        key: String,
        name: String
    ) {
        properties.add(
            ToggleProperty(
                trueLabel,
                falseLabel,
                isTrue,
                key,
                name
            )
        )
    }

    /**
     * With duplicate keys only the first added entry is ever found. A missing key throws
     * NullPointerException, and the cast to T is unchecked, so a wrong type fails with
     * ClassCastException where the caller uses the result.
     */
    fun <T : PropertyBase> findProperty(key: String): T {
        return (this.properties.firstOrNull { it.key == key } ?: throw NullPointerException()) as T
    }
}
