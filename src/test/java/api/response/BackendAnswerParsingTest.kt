/*
 * Feeds literal JSON answers through a plain Gson instance and checks that the response models map
 * wire names onto their own property names: clientUID becomes clientUid, licenses becomes books
 * and contents becomes ebooks. Each test covers one family of answers. Nested data is read through
 * non-null assertions, so a missing mapping fails with a NullPointerException rather than an
 * assertion message. Gson fills fields by reflection, so these checks rest on how the models name
 * or map their fields.
 */
package api.response

import app.models.ResponseModel
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Backend answers, in the shapes the backend replacement sends (see wire.md), parsed with the
 * app's own Gson set-up (app.network.createGson builds GsonBuilder().create()) into the models
 * that the jobs read.
 */
class BackendAnswerParsingTest {
    /**
     * The builder adds no naming policy and no type adapters, so every renaming must come from the
     * models themselves.
     */
    private val gson = GsonBuilder().create()

    @Test
    fun signInAndLibraryAnswersFillTheModelsTheScreensRead() {
        val clients = gson.fromJson(
            """{"status":true,"data":{"clients":[{"clientUID":"c1","clientName":"City","prefix":"city","isPublic":true,"latitude":13.7,"registerDomains":["a.ac.th"]}]}}""",
            ClientListResponse::class.java
        )
        // single() also asserts that the list has exactly one entry; the trailing !! covers list
        // elements that are typed as nullable.
        val client = clients.data!!.clients!!.single()!!
        assertEquals("c1", client.clientUid)
        assertEquals("city", client.prefix)
        // A delta of 0.0 requires exactly the double that was parsed from 13.7.
        assertEquals(13.7, client.latitude!!, 0.0)
        assertEquals(listOf("a.ac.th"), client.registerDomains)

        val session = gson.fromJson(
            """{"status":true,"data":{"userToken":"Bearer t","memberUID":"m1","clients":[{"clientUID":"c1"}],"devices":[{"deviceUID":"d1","currentDevice":true}]}}""",
            VerifyOtpResponse::class.java
        )
        assertEquals("m1", session.data!!.memberUID)
        assertEquals("c1", session.data!!.clients!!.single()!!.clientUid)
        assertEquals(true, session.data!!.devices!!.single()!!.currentDevice)
    }

    @Test
    fun licenceAnswersCarryTheContentAndTheShelf() {
        val added = gson.fromJson(
            """{"status":true,"data":{"license":{"contentUID":"b1","licenseType":"Rent","totalRent":3}}}""",
            AddLicenseResponse::class.java
        )
        assertEquals("b1", added.data!!.license!!.contentId)
        // The wire field totalRent lands in rentHistory and is read back as the Int 3.
        assertEquals(3, added.data!!.license!!.rentHistory)

        // In this answer, stats and goalReached sit beside data at the top level, not inside it.
        val shelf = gson.fromJson(
            """{"status":true,"stats":{"minutes":5400},"goalReached":false,"data":{"readingGoal":30,"licenses":[{"licenseUID":"l1"}]}}""",
            ReadingSession::class.java
        )
        assertEquals(5400, shelf.stats!!.minutes)
        assertEquals(30, shelf.data!!.readingGoal)
        assertEquals(1, shelf.data!!.books!!.size)

        val expired = gson.fromJson(
            """{"status":true,"data":{"licenses":[],"expired":[{"licenseUID":"l9"}]}}""",
            GetNewContentResponseModel::class.java
        )
        assertEquals("l9", expired.data!!.expired!!.single().licenseUid)
    }

    @Test
    fun pagedContentAnswersKeepTheirPagingKey() {
        // An anonymous TypeToken subclass keeps the generic argument ContentsPage available at run
        // time; a plain class literal would lose it to erasure.
        val type = object : com.google.gson.reflect.TypeToken<ResponseModel<ContentsPage>>() {}.type
        val page: ResponseModel<ContentsPage> = gson.fromJson(
            """{"status":true,"data":{"contents":[{"contentUID":"b1","title":"T"},null],"lastEvaluatedKey":"k2"}}""",
            type
        )
        assertEquals("k2", page.data!!.lastEvaluatedKey)
        assertEquals("b1", page.data!!.ebooks!!.first()!!.contentId)
        // A null element in the JSON array stays null in the list; it is neither dropped nor
        // replaced by an empty object.
        assertNull(page.data!!.ebooks!![1])

        val podcast = gson.fromJson(
            """{"status":true,"data":{"contentUID":"p1","rentalStatus":"Rented","episodes":[{"episodeUID":"e1","title":"One","mediaLength":60}]}}""",
            ContentDetailsResponse::class.java
        )
        // toContentModel turns the details answer into the shared content model. Episodes are read
        // through id() and duration(), and mediaLength 60 comes back as the Long 60L.
        val model = podcast.data!!.toContentModel()
        assertEquals("p1", model.contentId)
        assertEquals("e1", model.episodes!!.single()!!.id())
        assertEquals(60L, model.episodes!!.single()!!.duration())
    }

    @Test
    fun onboardingAnswerAndCachedSlidesShareOneShape() {
        val answer = gson.fromJson(
            """{"status":true,"data":{"onboards":[{"title":"A","body":"B","type":"Image","url":"u"}]}}""",
            OnBoardingResponse::class.java
        )
        val slide = answer.data!!.onboards!!.single()!!
        assertEquals("B", slide.subtitle)
        // Round-trips data through toJson and back, the way a cached copy is stored. The assertion
        // relies on Data's equals comparing by content.
        val cached = gson.fromJson(gson.toJson(answer.data), OnBoardingResponse.Data::class.java)
        assertEquals(answer.data, cached)
        assertTrue(cached.onboards!!.all { it!!.type == "Image" })
    }
}
