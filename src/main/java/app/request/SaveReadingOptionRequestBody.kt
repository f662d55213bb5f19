/*
 * JSON body pairing a locator position with reading options, sent under the keys locator and
 * readingOption.
 */
package app.request

import app.reading3.BookReadingOption.ReadingOption
import app.reading3.Location2.LocationInfo
import com.google.gson.annotations.SerializedName

data class SaveReadingOptionRequestBody(
    @SerializedName("locator")
    private val locator: LocationInfo,
    @SerializedName("readingOption")
    private val option: ReadingOption
)
