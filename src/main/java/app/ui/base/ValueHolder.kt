/*
 * ValueHolder adds no members to CloseClickListener; Sink extends it alongside a function type.
 */
package app.ui.base

interface ValueHolder<V>: CloseClickListener<V>
