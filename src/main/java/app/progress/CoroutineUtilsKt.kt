/*
 * Helpers around coroutine internals, a nullable array and Retrofit setup. The Suppress annotation
 * lets the file reach internal members such as createFailure and Result.Failure. Failures from
 * coroutines go first to the context's exception handler and then to the current thread's uncaught
 * handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress

import app.api.MemberApi
import app.network.createGson
import app.network.createHttpClient
import com.telvatix.elibrary.android.services.JNIProvider
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher as toCoroutineDispatcher
import retrofit2.Retrofit

fun createArray(capacity: Int): Array<Any?> {
    // Zero is accepted and gives an empty array.
    if (capacity < 0) {
        throw IllegalArgumentException("capacity must be non-negative.")
    }
    return arrayOfNulls(capacity)
}

/**
 * toIndex is exclusive, and an empty or reversed range changes nothing; indices outside the array
 * throw.
 */
fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
    for (i in fromIndex until toIndex) {
        array[i] = null
    }
}

/**
 * Creates the coroutine without starting it and without a dispatcher, so pass it through
 * intercepted before resuming it if dispatching is needed.
 */
fun <R, T> createCoroutine(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
    block.createCoroutineUnintercepted(receiver, completion)

// Boxed failure value as stored inside a Result.
fun toFailure(exception: Throwable): Any = createFailure(exception)

/**
 * Each call builds a new Retrofit instance whose base URL comes from JNIProvider.
 */
fun createApi(): MemberApi {
    val builder = Retrofit.Builder()
    builder.addConverterFactory(createGson())
    builder.client(createHttpClient())
    builder.baseUrl(JNIProvider.getBaseUrl())
    return builder.build().create(MemberApi::class.java)
}

fun asCoroutineDispatcher(executor: Executor): ExecutorCoroutineDispatcher =
    executor.toCoroutineDispatcher() as ExecutorCoroutineDispatcher

/**
 * A handler in the context consumes the exception and ends the call. Without one, or when the
 * handler throws, the error goes to the current thread's uncaught handler, and nothing happens if
 * that handler is null.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    var error = exception
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, error)
            return
        }
    } catch (thrown: Throwable) {
        // A failing handler is reported together with the original exception.
        if (error !== thrown) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", thrown)
            wrapped.addSuppressed(error)
            error = wrapped
        }
    }

    Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, error) }
}

fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

/**
 * Any other value passes silently; a successful payload is not returned.
 */
fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) {
        throw value.exception
    }
}
