/*
 * Captures List<String> as a runtime type so Gson can parse stored JSON arrays.
 */
package app.session

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
