package app.ui.base

/**
 * Joins CloseClickListener and ni.a_2 over one type R, so a single object serves both.
 */
interface Callback<R>: CloseClickListener<R>, ni.a_2<R>
