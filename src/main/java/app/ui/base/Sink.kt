package app.ui.base

/**
 * Adds refresh() to ValueHolder<V> and zi.p_2, with V shared by both parents.
 */
interface Sink<D, E, V>: ValueHolder<V>, zi.p_2<D, E, V> {
    fun refresh()
}
