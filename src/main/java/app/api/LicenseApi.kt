/*
 * Retrofit suspend endpoints for the signed-in member's loans: borrowing, podcast licences, the
 * waiting list, returns, reading options and downloaded files. Each returns the raw Response, so
 * HTTP error statuses arrive as unsuccessful responses that the caller checks. createDownload and
 * submitRecord return file details. fetchUrl reads a file at an absolute URL, which with @Url
 * takes the place of the base URL. deleteDownload removes a download by its key.
 */
package app.api

import api.response.AddLicenseResponse
import api.response.BookingData
import api.response.DownloadContentResponse
import api.response.GetNewContentResponseModel
import api.response.GetPodcastPlaylistResponse
import api.response.ListHistoryResponse
import api.response.LoadActualFileUrlResponse
import api.response.ReadingSession
import api.response.SyncReadingResponse
import app.content2.ContentModel
import app.library.model.LibrarySection
import app.models.ResponseModel
import app.models.StatusResponse
import app.request.AddLicenseRequestBody
import app.request.BookingContentRequestBody
import app.request.DeleteDownloadedRequestBody
import app.request.DownloadContentRequestBody
import app.request.GetPodcastPlaylistRequestBody
import app.request.LoadActualFileUrlRequestBody
import app.request.ReturnLicenseRequestBody
import app.request.SaveReadingOptionRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Loans of the signed-in member: borrowing, the waiting list, returns, reading options and the
 * downloads of borrowed files.
 */
interface LicenseApi {
    /**
     * The answer's data holds both the licence and its content, each as a ContentModel.
     */
    @POST("store/licenses")
    suspend fun createLicense(@Body body: AddLicenseRequestBody): Response<AddLicenseResponse>

    /**
     * The Kotlin name streamPath fills the podcastId path segment, and the answer carries the
     * playlist.
     */
    @POST("store/licenses/podcasts/{podcastId}")
    suspend fun createPodcastLicense(
        @Path("podcastId") streamPath: String,
        @Body body: GetPodcastPlaylistRequestBody
    ): Response<GetPodcastPlaylistResponse>

    /**
     * memberUID is always sent, and the answer is a ReadingSession, which also carries the reading
     * goal and stats.
     */
    @GET("store/licenses")
    suspend fun getLicenses(@Query("memberUID") memberId: String): Response<ReadingSession>

    /**
     * licenses is the encoded list of the licences held on the device; null asks for all.
     */
    @GET("store/licenses/newest")
    suspend fun getNewestLicenses(@Query("licenses") licenses: String?): Response<GetNewContentResponseModel>

    @GET("store/licenses/histories")
    suspend fun getLicenseHistories(): Response<ListHistoryResponse>

    /**
     * A PUT with the licence id in the path and the return details as a JSON body.
     */
    @PUT("store/licenses/{licenseId}/return")
    suspend fun returnLicense(
        @Path("licenseId") licenseId: String,
        @Body requestBody: ReturnLicenseRequestBody
    ): Response<StatusResponse>

    /**
     * A null contentId makes Retrofit throw IllegalArgumentException before the request is sent,
     * so callers need a non-null id.
     */
    @POST("store/licenses/waiting/{contentId}")
    suspend fun waitForLicense(
        @Path("contentId") contentId: String?,
        @Body body: BookingContentRequestBody
    ): Response<ResponseModel<LibrarySection.BookModel>>

    /**
     * Uses the same path as waitForLicense, but the answer wraps a ContentModel rather than a
     * BookModel.
     */
    @DELETE("store/licenses/waiting/{contentId}")
    suspend fun deleteWaitingLicense(@Path("contentId") contentId: String): Response<ResponseModel<ContentModel>>

    /**
     * Takes no parameters; the waiting list arrives as BookingData inside ResponseModel.
     */
    @GET("store/licenses/waiting")
    suspend fun getWaitingLicenses(): Response<ResponseModel<BookingData>>

    /**
     * companyPrefix goes as a query next to the JSON body, and both are required.
     */
    @PUT("store/licenses/readingOption")
    suspend fun updateReadingOption(
        @Query("companyPrefix") companyPrefix: String,
        @Body body: SaveReadingOptionRequestBody
    ): Response<StatusResponse>

    /**
     * All three queries are required; the Kotlin names userId, deviceId and bookId go out as
     * memberUID, deviceUID and contentUID.
     */
    @GET("store/licenses/readingOption")
    suspend fun syncReadingOption(
        @Query("memberUID") userId: String,
        @Query("deviceUID") deviceId: String,
        @Query("contentUID") bookId: String
    ): Response<SyncReadingResponse>

    /**
     * The content id is a path segment, and the request details travel in the body.
     */
    @POST("store/downloads/{contentUID}")
    suspend fun createDownload(
        @Path("contentUID") contentId: String,
        @Body body: LoadActualFileUrlRequestBody
    ): Response<LoadActualFileUrlResponse>

    /**
     * key is the file's path in the storage bucket; the answer carries the file's signed URL and
     * the loan's password and credential.
     */
    @POST("store/fulfillment")
    suspend fun submitRecord(
        @Query("key") key: String,
        @Body body: DownloadContentRequestBody
    ): Response<DownloadContentResponse>

    @HTTP(method = "DELETE", path = "store/downloads/{key}", hasBody = true)
    suspend fun deleteDownload(
        @Path("key") key: String,
        @Body requestBody: DeleteDownloadedRequestBody
    ): Response<StatusResponse>

    /**
     * Reads a file at an absolute URL; the body is streamed, not held in memory.
     */
    @Streaming
    @GET
    suspend fun fetchUrl(@Url url: String): Response<ResponseBody>
}
