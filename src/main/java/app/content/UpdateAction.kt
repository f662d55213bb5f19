/*
 * Enum of update actions by wire string, with a ValueLookup to map strings back to constants.
 */
package app.content

import app.common.ValueLookup

enum class UpdateAction(val value: String) {
    WAITING_LIST("WaitingList"),
    FORCE_UPDATE("ForceUpdate");

    companion object {
        val LOOKUP = Lookup()
    }

    class Lookup: ValueLookup<UpdateAction>(values().associateBy { it.value })
}
