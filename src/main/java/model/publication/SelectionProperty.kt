/*
 * A setting that picks one label from a list; toString returns the label at selectedIndex and
 * throws IndexOutOfBoundsException when the index is outside values.
 */
package model.publication

class SelectionProperty internal constructor(selected: Int, values: List<String>, key: String, value: String) :
    PropertyBase(key, value) {

    @JvmField var selectedIndex = selected
    val values: List<String> = values

    override fun toString(): String {
        return this.values[selectedIndex]
    }
}
