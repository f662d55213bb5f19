/*
 * A factory for Retrofit service proxies in which every accessor is a one-line wrapper over
 * create.
 */
package app.api

import app.network.createGson
import app.network.createHttpClient
import com.telvatix.elibrary.android.services.JNIProvider
import retrofit2.Retrofit

/**
 * Builds the app's Retrofit services the way createApi() and AppUtils.createApiService() do: the
 * app's HTTP client and Gson, and the backend address from JNIProvider. Nothing is cached; each
 * call builds a new service, so a changed backend address applies to the next call.
 */
object ApiClient {
    /**
     * Each call builds a new Retrofit instance and calls createGson and createHttpClient again, so
     * a caller that holds on to the returned service avoids repeating that setup. Retrofit throws
     * IllegalArgumentException when the base URL does not end in a slash, and it resolves the
     * relative paths of every interface against that URL.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .addConverterFactory(createGson())
        .client(createHttpClient())
        .baseUrl(JNIProvider.getBaseUrl())
        .build()
        .create(service)

    @JvmStatic
    fun storeApi(): StoreApi = create(StoreApi::class.java)

    @JvmStatic
    fun setApi(): SetApi = create(SetApi::class.java)

    @JvmStatic
    fun signinApi(): SigninApi = create(SigninApi::class.java)

    @JvmStatic
    fun sponsorApi(): SponsorApi = create(SponsorApi::class.java)

    @JvmStatic
    fun statisticsApi(): StatisticsApi = create(StatisticsApi::class.java)

    @JvmStatic
    fun publicApi(): PublicApi = create(PublicApi::class.java)

    @JvmStatic
    fun categoryApi(): CategoryApi = create(CategoryApi::class.java)

    @JvmStatic
    fun policyApi(): PolicyApi = create(PolicyApi::class.java)

    @JvmStatic
    fun licenseApi(): LicenseApi = create(LicenseApi::class.java)

    /**
     * KioskApi and MemberApi have no accessor here, so callers pass their classes to create.
     */
    @JvmStatic
    fun catalogApi(): CatalogApi = create(CatalogApi::class.java)
}
