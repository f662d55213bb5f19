package app.media

import android.os.Parcelable
import app.models.ResponseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type

object JsonParser {
    /**
     * Parses JSON from a reader into a ResponseModel<T> object.
     * This handles the complex generic type at runtime.
     * @param jsonReader The reader supplying the JSON.
     * @return The parsed ResponseModel, or null if an error occurs.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Parcelable> parseResponse(jsonReader: Reader?): ResponseModel<T>? {
        var responseModel: ResponseModel<T>? = null

        // Relies on T being reified, so the anonymous subclass below records the concrete
        // ResponseModel<T> type at each call site.
        try {
            /*
             * Define the exact generic type we want to create: ResponseModel<T>.
             * This is done by creating an anonymous subclass of the type token.
             */
            val responseType: Type = object : TypeToken<ResponseModel<T>?>() {}.type

            // Create a default Gson instance
            val gson = Gson()

            // Deserialize the reader's content into the captured type.
            val parsed: Any? = gson.fromJson<Any?>(jsonReader, responseType)
            // The cast is unchecked for T; a mismatched element type is not detected here but
            // where the elements are used.
            responseModel = parsed as ResponseModel<T>?
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        return responseModel
    }
}
