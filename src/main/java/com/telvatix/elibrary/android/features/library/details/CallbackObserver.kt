/*
 * Wraps a one-argument function as a LiveData Observer and passes each new value to it unchecked.
 * Equality and hash follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.telvatix.elibrary.android.features.library.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: Function1<*, *>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<*, *> {
        return callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (callback as Function1<Any?, Any?>).invoke(value)
    }

    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        callback == other.functionDelegate
    } else false

    override fun hashCode(): Int = callback.hashCode()

}
