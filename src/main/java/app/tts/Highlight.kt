package app.tts

/** The sentence being spoken and where it stands in the page: the ids around it and the page url. */
data class Highlight(val prefixId: String?, val currentId: String?, val sentence: String, val url: String)
