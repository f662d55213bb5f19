/*
 * Enum of contributor roles with their wire strings, which mix camel case, a capitalised "Channel"
 * and phrases with spaces.
 */
package app.content

enum class ContributorRole(val value: String) {
    AUTHOR("author"),
    CO_AUTHOR("coAuthor"),
    EDITOR("editor"),
    CREATED("created"),
    PUBLISHER("publisher"),
    TRANSLATOR("translator"),
    NARRATOR("narrator"),
    CO_NARRATOR("coNarrator"),
    AUDIO_NARRATOR("audioNarrator"),
    CHANNEL("Channel"),
    LANGUAGE("language"),
    CONTENT_POOL("contentPool"),
    ILLUSTRATOR("illustrator"),
    MIX_ENGINEER("mix engineer"),
    MOTION_ANIMATION("motion and animation");

    companion object {
        /**
         * Map from each exact value string, spaces included, to its constant.
         */
        private val LOOKUP = values().associateBy { it.value }
    }
}
