/*
 * Interface for any object that reports a single integer through count().
 */
package app.metrics

@Suppress("unused", "UNCHECKED_CAST")
interface Countable {
    fun count(): Int
}
