/*
 * Contract for storing ListeningSession values and fetching one back by string key.
 */
package app.lookup

import app.session2.ListeningSession

interface ItemLookup {

    fun put(overrideChanged: ListeningSession)

    fun get(lookupKey: String): ListeningSession?
}
