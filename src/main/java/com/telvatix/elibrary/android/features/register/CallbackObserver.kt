/*
 * Adapts a plain (T) -> Unit function into a LiveData Observer, taking equality and hash from the
 * wrapped function.
 */
package com.telvatix.elibrary.android.features.register

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Matches any Observer that also implements FunctionAdapter whose delegate equals this
     * function, not just other CallbackObserver instances.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is FunctionAdapter && other is Observer<*>) {
            this.function == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
