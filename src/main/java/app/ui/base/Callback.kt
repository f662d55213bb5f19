package app.ui.base

/**
 * Joins CloseClickListener and kotlin.Function over one type R, so a single object serves both.
 */
interface Callback<R>: CloseClickListener<R>, Function<R>
