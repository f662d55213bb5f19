package app.home

import app.api.ApiClient
import android.content.Context
import app.models.StatusResponse
import app.reading2.Reading
import app.request.SaveReadingTimeRequestBody
import com.google.gson.Gson
import retrofit2.Response
import java.util.Collections

/**
 * The upload ids of the readings posted (or being posted) by this process. Every change of the
 * readings table hands the pending readings in again, so a reading whose post has not yet been
 * stamped is left out of the next post, and is handed back only when its post fails.
 */
private val postedUploadIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

suspend fun PostReadingTimeJob(
    listReadingTime: List<Reading>,
    viewmodel: HomeViewModel,
    mContext: Context
) {

    val validatedListReading: ArrayList<Reading> = ArrayList()
    for (item in listReadingTime) {
        var isValid: Boolean = false
        try {
            // A session counts only when both timestamps are positive and start precedes stop.
            isValid = item.stopReading > 0 && item.startReading > 0 && item.startReading < item.stopReading
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        if (isValid) {
            // inclusive if not uploaded
            if (item.uploaded <= 0) {
                validatedListReading.add(item)
            }
        }
    }

    val readingTime: ArrayList<SaveReadingTimeRequestBody.ReadingTime> = ArrayList()
    // Sessions whose contentId matches no downloaded licenseId are dropped without notice.
    for (pending in validatedListReading) {
        try {
            // found license instance by pending content-id
            viewmodel.downloads.value?.find { license ->
                license.licenseId == pending.contentId
            }?.takeIf { postedUploadIds.add(pending.uploadId) }?.let {
                // found a license: add to pending upload list
                readingTime.add(
                    SaveReadingTimeRequestBody.ReadingTime(
                        it.licenseType, it.licenseId, it.contentId, pending.uploadId,
                        pending.stopReading, pending.startReading, pending.stopReading
                    )
                )
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    // Status starts unset, so a failed or thrown call never removes files.
    var saveReadingTimeResponse: StatusResponse = StatusResponse()
    try {

        // An empty list is still posted when no session qualifies.
        val body: SaveReadingTimeRequestBody =
            SaveReadingTimeRequestBody(reading = ArrayList(readingTime))

        // acquire post call
        val readingTimePost: Response<StatusResponse> =
            ApiClient.statisticsApi().postStatistics(body)

        if (readingTimePost.isSuccessful) {
            // An empty success body throws here; the catch keeps the default response.
            saveReadingTimeResponse = readingTimePost.body()!!
        } else {
            readingTimePost.errorBody()?.let {
                saveReadingTimeResponse = Gson().fromJson<StatusResponse>(
                    it.charStream(),
                    StatusResponse::class.java
                )
            }

        }

    } catch (t: Throwable) {
        t.printStackTrace()
        saveReadingTimeResponse.message = t.message

    } finally {

        // Only the matched readingTime entries are stamped as uploaded, and only when the server
        // reports status true.
        if (saveReadingTimeResponse.status == true) {
            stampReadingUpload(readingTime, mContext)
            // The bookshelf's today's reading time now counts these readings.
            StatisticTimeLoader(null, viewmodel)
        } else {
            readingTime.forEach { it.uploadId?.let(postedUploadIds::remove) }
        }

    }

}
