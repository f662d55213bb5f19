/*
 * Adapts a one-argument function to a LiveData Observer. equals, hashCode and getFunctionDelegate
 * all go through the wrapped function, so two wrappers around one handler instance are equal.
 */
package com.telvatix.elibrary.android.features.library.client.subcategory

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ClientSubcategoryObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter, including PodcastSubcategoryObserver,
     * when both delegates are equal.
     */
    override fun equals(other: Any?): Boolean {
        val thisFun = function
        if (other is Observer<*> && other is FunctionAdapter) {
            val otherFun = other.functionDelegate
            return thisFun == otherFun
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
