/*
 * Wraps a one-argument function as a LiveData Observer that forwards each new value to it.
 * Equality and hash come from the wrapped function, so any Observer that is also a FunctionAdapter
 * around the same function counts as equal.
 */
package com.telvatix.elibrary.android.features.library.client.book

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class NorroVanObserver(@JvmField val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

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
