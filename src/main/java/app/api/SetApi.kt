/*
 * Declares the Retrofit endpoints for reading sets: a set's contents page by page and the
 * subscriptions of one type, each with a public twin addressed by a client prefix. Every call
 * suspends and returns the raw Response, so HTTP error codes come back as unsuccessful responses,
 * not exceptions.
 */
package app.api

import api.response.ListAllSetsResponseModel
import api.response.ListSetContentsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SetApi {
    /**
     * The sectionId argument fills the {setId} segment; lastEvaluatedKey is sent as its toString()
     * form and left out of the URL when null.
     */
    @GET("sets/{setId}/contents")
    suspend fun getSetContents(
        @Path("setId") sectionId: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: Any?
    ): Response<ListSetContentsResponse>

    /**
     * With encoded = false, reserved characters such as "/" in subscriptionType are
     * percent-encoded, so the value stays a single path segment.
     */
    @GET("sets/{subscriptionType}/subscriptions")
    suspend fun getSubscriptions(
        @Path(value = "subscriptionType", encoded = false) subscriptionType: String
    ): Response<ListAllSetsResponseModel>
    @GET("public/{prefix}/sets/{setId}/contents")
    suspend fun getPublicSetContents(
        @Path("setId") sectionId: String,
        @Path("prefix") prefix: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: Any?
    ): Response<ListSetContentsResponse>

    @GET("public/{prefix}/sets/{subscriptionType}/subscriptions")
    suspend fun getPublicSubscriptions(
        @Path("subscriptionType") subscriptionType: String,
        @Path("prefix") prefix: String
    ): Response<ListAllSetsResponseModel>

}
