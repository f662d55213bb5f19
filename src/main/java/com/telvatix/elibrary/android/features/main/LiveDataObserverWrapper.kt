/*
 * Adapts a Kotlin (Any?) -> Unit function into a LiveData Observer. Implementing FunctionAdapter
 * exposes the wrapped function, so equals compares wrappers by that function, and removing an
 * observer with a new wrapper around the same function can still match.
 */
package com.telvatix.elibrary.android.features.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    // two wrappers are equal when they delegate to the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the same function that equals compares, so equal wrappers also hash alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
