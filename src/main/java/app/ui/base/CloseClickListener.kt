package app.ui.base

/**
 * The base type that Callback and ValueHolder share; it declares no members.
 */
interface CloseClickListener<R>
