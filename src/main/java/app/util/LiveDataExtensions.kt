/*
 * Small list helpers for LiveData and nullable strings.
 */
package app.util

import androidx.lifecycle.MutableLiveData

/** Starts a list LiveData with an empty list. */
fun <T> MutableLiveData<MutableList<T>>.initEmptyList() {
    // Assigning value calls setValue, so call this on the main thread; each call sets a new list.
    value = mutableListOf()
}

fun <T> MutableLiveData<MutableList<T>>.initListValue() = initEmptyList()

/** A one-element list of [value], or an empty one for null. */
fun wrapAsList(value: String?): List<String> = listOfNotNull(value)
