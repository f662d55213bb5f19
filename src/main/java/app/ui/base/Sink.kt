package app.ui.base

/**
 * Adds refresh() to ValueHolder<V> and the (D, E) -> V function type, with V shared by both parents.
 */
interface Sink<D, E, V>: ValueHolder<V>, (D, E) -> V {
    fun refresh()
}
