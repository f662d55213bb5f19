/*
 * Adapts a Kotlin function to a LiveData Observer. onChanged passes each value to the function,
 * and equals and hashCode follow the wrapped function, so wrappers around the same function
 * compare equal.
 */
package com.telvatix.elibrary.android.features.register

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T>(val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): (T) -> Unit {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
