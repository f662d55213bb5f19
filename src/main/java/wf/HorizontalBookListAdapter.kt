package wf

/**
 * The books of one subcategory as a horizontal strip: the same adapter as the grid, laid out by a
 * horizontal layout manager.
 */
typealias HorizontalBookListAdapter = app.bookshelf.BookListAdapter
