/*
 * Checks that a Locator becomes a JSON object holding only the keys that were set, with
 * progression read back as a Double, and that an empty Locator gives an empty object.
 */
package model.publication

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The reader's saved position is a Locator written as JSON. */
class LocatorTest {

    @Test
    fun onlyTheKeysThatAreSetAreWrittenAndProgressionIsANumber() {
        val json = Locator(fragment = "chapter-2", progression = 0.25).toJsonObject()
        assertEquals("chapter-2", json.getString("fragment"))
        assertEquals(0.25, json.get("progression") as Double, 0.0)
        assertFalse(json.has("position"))
        assertFalse(json.has("cssSelector"))
        assertEquals(0, Locator().toJsonObject().length())
    }
}
