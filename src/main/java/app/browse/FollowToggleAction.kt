package app.browse

import app.content2.ContentModel

class FollowToggleAction(
    private val host: ContentViewHolder,
    private val keyPair: Pair<String, String?>,
    item: ContentModel
) : Function1<Any, Unit> {
    /**
     * p1 must be a Boolean; any other value throws ClassCastException before the listener check.
     */
    override operator fun invoke(p1: Any) {
        val follow = p1 as Boolean
        val key = keyPair
        // Both branches only read the key; no follow or unfollow call is made.
        if (follow) {
            if (host.sectionListener != null) {
                key.first
                key.second.toString()
            }
        } else if (host.sectionListener != null) {
            key.first
            key.second.toString()
        }
    }
}
