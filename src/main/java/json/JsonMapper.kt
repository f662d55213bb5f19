/*
 * Reuses one Gson per mapper; null or empty text parses to null.
 */
package json

import com.google.gson.Gson

/**
 * Reads a JSON text into a model class.
 */
class JsonMapper {
    private val gson = Gson()

    fun <T> parse(type: Class<T>, json: String?): T? = gson.fromJson(json, type)
}
