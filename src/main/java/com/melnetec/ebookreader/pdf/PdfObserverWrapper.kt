/*
 * Adapts a Kotlin function into a LiveData Observer, invoking it with every changed value.
 */
package com.melnetec.ebookreader.pdf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PdfObserverWrapper(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    /**
     * Two observers match only when the other one exposes the same function as its delegate.
     * Anything else is compared as null and never matches.
     */
    override fun equals(other: Any?): Boolean {
        val normalizedOther = if (other is Observer<*> && other is FunctionAdapter) other.functionDelegate else null
        return function == normalizedOther
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
