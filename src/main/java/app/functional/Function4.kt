/*
 * Declares query, which takes four Any? arguments and returns a nullable SQLiteCursor.
 */
package app.functional

import android.database.sqlite.SQLiteCursor

interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    fun query(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): SQLiteCursor?
}
