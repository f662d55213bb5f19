/*
 * A numeric setting with bounds, step and unit, shown as the number followed by the unit, e.g. 1.5
 * and "em" give "1.5em".
 */
package model.publication

class RangeProperty internal constructor(
    var current: Float,
    val minimum: Float,
    val maximum: Float,
    val step: Float,
    val unit: String,
    key: String,
    value: String
) : PropertyBase(key, value) {



    override fun toString(): String {
        return "" + this.current + this.unit
    }

    /**
     * A step that would pass maximum adds 0 instead: with current 1.0, step 0.25 and maximum 1.2,
     * current stays 1.0; decrement does the same against minimum.
     */
    fun increment() {
        current = this.current + if (this.current + this.step <= this.maximum) this.step else 0.0f
    }

    fun decrement() {
        current = this.current - if (this.current - this.step >= this.minimum) this.step else 0.0f
    }
}
