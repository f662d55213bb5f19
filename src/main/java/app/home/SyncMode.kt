package app.home

/**
 * What the bookshelf does with the next list of downloads: reload it, reset a cover after a file
 * was deleted, drop a returned licence, or just show the new list.
 */
enum class SyncMode { REFRESH, RESTORE, RETURN, RECENT }
