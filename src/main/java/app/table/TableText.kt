/*
 * Takes every tr found by Jsoup, drops blank lines, and returns null rather than an empty list.
 */
package app.table

import org.jsoup.nodes.Element

/** Reads a table out as text: one line a row, its cells joined by spaces. */
object TableText {
    fun extract(table: Element): List<String>? =
        table.select("tr").map { row -> row.children().joinToString(" ") { it.text() } }
            .filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }
}
