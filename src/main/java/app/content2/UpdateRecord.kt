package app.content2

/** When (epoch ms) the app last offered an update, and the request code it used; stored as JSON. */
data class UpdateRecord(
    val timestamp: Long,
    val code: Int
)
