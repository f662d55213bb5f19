/*
 * Retrofit suspend endpoints for catalogue polls: list the polls, page through one poll's
 * contents, read one content and cast a vote. Each returns the raw Response, so an HTTP error
 * status arrives as an unsuccessful response rather than an exception.
 */
package app.api

import app.content2.ContentModel
import app.model.CatalogPollsModel
import app.model.CatalogPollsModel.CatalogPoll
import app.models.ResponseModel
import app.models.StatusResponse
import app.request.CatalogVotingStatusRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Catalogue polls: the member votes for titles that the library may buy.
 */
interface CatalogApi {
    @GET("catalogs/polls")
    suspend fun getCatalogsPoll(): Response<ResponseModel<CatalogPollsModel>>

    /**
     * limit sets the page size, and the lastEvaluatedKey taken from the previous page selects the
     * next one; Retrofit leaves the query out when it is null.
     */
    @GET("catalogs/polls/{catalogId}/contents")
    suspend fun getCatalogContentsPage(
        @Path("catalogId") catalogId: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?,
        @Query("limit") limit: Int
    ): Response<ResponseModel<CatalogPoll>>

    @GET("catalogs/contents/{contentId}")
    suspend fun getCatalogContents(@Path("contentId") contentId: String): Response<ResponseModel<ContentModel>>

    /**
     * The vote travels as a JSON body, and the answer is only a status.
     */
    @POST("catalogs/votes")
    suspend fun voteCatalog(@Body body: CatalogVotingStatusRequestBody): Response<StatusResponse>
}
