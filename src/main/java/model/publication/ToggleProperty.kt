/*
 * A boolean setting with a label for each state; toString looks up the label for the current
 * isTrue in a map built with both true and false keys.
 */
package model.publication

class ToggleProperty internal constructor(
    trueLabel: String,
    falseLabel: String,
    isTrue: Boolean,
    key: String,
    value: String
) : PropertyBase(key, value) {

    val values: Map<Boolean, String> = mapOf(true to trueLabel, false to falseLabel)
    var isTrue = isTrue

    override fun toString(): String {
        return values[isTrue] ?: error("")
    }
}
