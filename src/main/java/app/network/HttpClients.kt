/*
 * Provides the Gson converter and the main HTTP client for the app's network calls. The client
 * uses the host pins from PinningConfig and fixed timeouts, and it adds a header interceptor when
 * one can be created.
 */
@file:JvmName("HttpClients")

package app.network

import com.google.gson.GsonBuilder
import com.telvatix.elibrary.android.services.JNIProvider
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

fun createGson(): GsonConverterFactory = GsonConverterFactory.create(
    GsonBuilder().create()
)

fun createHttpClient(): OkHttpClient {
    // Makes sure the native provider is initialised before the client is built
    JNIProvider
    return OkHttpClient.Builder().apply {
        certificatePinner(PinningConfig.certificatePinner)
        connectTimeout(100, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
        readTimeout(200, TimeUnit.SECONDS)
        // If creating the interceptor throws, the stack trace is printed and the client is built
        // without it.
        runCatching { addInterceptor(AppHeadersInterceptor()) }
            .onFailure(Throwable::printStackTrace)
    }.build()
}
