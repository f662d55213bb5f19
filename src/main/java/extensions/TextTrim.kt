package extensions

/** The text without surrounding whitespace. */
fun String.clean(): String = trim()

/** The text without leading whitespace. */
fun String.leading(): String = trimStart()

/** The text without trailing whitespace. */
fun String.trailingClean(): String = trimEnd()
