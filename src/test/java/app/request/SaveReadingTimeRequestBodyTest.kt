/*
 * Checks SaveReadingTimeRequestBody two ways: which ReadingTime stamps isValid accepts, and which
 * JSON keys Gson writes for a body holding one stamp. The stamp helper fixes every field except
 * the two dates, so each case varies only start and end.
 */
package app.request

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reading-time upload sends only valid stamps, under the backend's field names. */
class SaveReadingTimeRequestBodyTest {

    private fun stamp(start: Long?, end: Long?) =
        SaveReadingTimeRequestBody.ReadingTime("Rent", "lic-1", "book-1", "up-1", 10L, start, end)

    @Test
    fun aStampIsValidOnlyWhenBothDatesArePositiveAndStartIsBeforeEnd() {
        assertTrue(stamp(5L, 6L).isValid())
        // Equal dates fail, so start must be strictly before end.
        assertFalse(stamp(5L, 5L).isValid())
        assertFalse(stamp(6L, 5L).isValid())
        assertFalse(stamp(0L, 5L).isValid())
        assertFalse(stamp(null, 5L).isValid())
        assertFalse(SaveReadingTimeRequestBody.ReadingTime().isValid())
    }

    @Test
    fun theBodyCarriesTheWireNames() {
        // The JSON is parsed back into a tree, so the test reads keys and does not depend on field
        // order or spacing.
        val json = JsonParser.parseString(Gson().toJson(SaveReadingTimeRequestBody(arrayListOf(stamp(5L, 6L)))))
        val reading = json.asJsonObject.getAsJsonArray("readings")[0].asJsonObject
        assertEquals("lic-1", reading["licenseUID"].asString)
        assertEquals("book-1", reading["contentUID"].asString)
        assertEquals("up-1", reading["uploadUID"].asString)
        assertEquals(5L, reading["startDate"].asLong)
        assertEquals(6L, reading["endDate"].asLong)
    }
}
