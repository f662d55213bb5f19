/*
 * Declares the Retrofit endpoints for the content store: home pages, category, publisher and
 * writer listings, search, content details, rentable contents and view counting. "private" and
 * "free" paths are separate families. Several methods share one path and differ only in the
 * response model they parse into, so the model is chosen at the call site. Paged calls take
 * lastEvaluatedKey; null leaves it out of the URL.
 */
package app.api

import api.response.CustomHomeResponse
import api.response.ClientContentsResponseModel
import api.response.ContentDetailsResponse
import api.response.ContentsPage
import api.response.ContentsResponse
import api.response.GetBooksResponse
import api.response.GetPodcastsBySubcategoryIdResponseModel
import api.response.GetVideosBySubcategoryIdResponseModel
import api.response.ListClientOverviewsResponse
import api.response.ListPodcastsResponse
import api.response.ListVideosResponse
import api.response.SearchContentsResponseModel
import app.content2.ContentModel
import app.models.ResponseModel
import app.models.StatusResponse
import app.request.SearchContentBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreApi {


    @GET("store/publishers/{publisherUID}/contents")
    suspend fun getPublisherContents(
        @Path("publisherUID") id: String?,
        @Query("lastEvaluatedKey") key: String?
    ): Response<ResponseModel<ContentsResponse>>

    /**
     * listPrivateEbookPage and listPrivateEbookSummary send the same request to this path and
     * parse the reply as ListPodcastsResponse and ListVideosResponse respectively.
     */
    @GET("store/private/listEbook")
    suspend fun listPrivateEbooks(@Query("contentType") contentType: String, @Query("lastEvaluatedKey") lastEvaluatedKey: String?): Response<ResponseModel<ClientContentsResponseModel>>

    @POST("store/contents/search")
    suspend fun postContentsSearch(@Body body: SearchContentBody): Response<SearchContentsResponseModel>

    @GET("store/private/contents/{contentId}")
    suspend fun getPrivateContent(@Path("contentId") id: String?): Response<ResponseModel<ContentModel>>

    /**
     * This path also serves getPrivateCategoryVideos and getPrivateCategoryPodcasts. Only those
     * two add a contentType query, so this form asks without a content type.
     */
    @GET("store/private/categories/{categoryId}/{subcategoryId}")
    suspend fun getPrivateCategory(
        @Path("categoryId") categoryId: String,
        @Path("subcategoryId") subcategoryId: String
    ): Response<GetBooksResponse>

    @GET("store/private/categories/{categoryId}/{subcategoryId}")
    suspend fun getPrivateCategoryVideos(
        @Path("categoryId") categoryId: String,
        @Path("subcategoryId") subcategoryId: String,
        @Query("contentType") contentType: String
    ): Response<GetVideosBySubcategoryIdResponseModel>

    @GET("store/private/categories/{categoryId}/{subcategoryId}")
    suspend fun getPrivateCategoryPodcasts(
        @Path("categoryId") categoryId: String,
        @Path("subcategoryId") subcategoryId: String?,
        @Query("contentType") contentType: String
    ): Response<GetPodcastsBySubcategoryIdResponseModel>

    /**
     * Same request shape as listPrivateEbooks, parsed into a different model.
     */
    @GET("store/private/listEbook")
    suspend fun listPrivateEbookPage(@Query("contentType") contentType: String,@Query("lastEvaluatedKey") lastEvaluatedKey: String?): Response<ListPodcastsResponse>

    @GET("store/free/contents")
    suspend fun getFreeContents(
        @Query("contentType") contentType: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsResponse>>

    /**
     * The argument named prey is the lastEvaluatedKey query.
     */
    @GET("store/categories/{categoryUID}/subcategories/{subcategoryUID}/contents")
    suspend fun getCategoryContents(@Path("categoryUID") id: String, @Path(
            "subcategoryUID") subcategoryId: String?, @Query("lastEvaluatedKey") prey: String?): Response<ResponseModel<ContentsResponse>>

    /**
     * Third reading of store/private/listEbook, parsed into ListVideosResponse.
     */
    @GET("store/private/listEbook")
    suspend fun listPrivateEbookSummary(
        @Query(
            "contentType"
        ) contentType: String, @Query("lastEvaluatedKey") key: String?
    ): Response<ListVideosResponse>


    /**
     * With categoryType null the contentType query is dropped, and the request matches
     * getPrivateHomeAll.
     */
    @GET("store/private/home")
    suspend fun getPrivateHome(@Query("contentType") categoryType: String?): Response<ListClientOverviewsResponse>

    /**
     * getPrivateContent and getPrivateContentInfo use this same path, with
     * ResponseModel<ContentModel> and ContentDetailsResponse as their models.
     */
    @GET("store/private/contents/{contentId}")
    suspend fun getPrivateContentDetail(@Path("contentId") contentId: String): Response<ContentDetailsResponse>

    /**
     * limit is a non-null Int and is always sent, e.g. "limit=20". Only lastEvaluatedKey is
     * optional.
     */
    @GET("store/writers/{writerUID}/contents")
    suspend fun getWriterContents(
        @Path("writerUID") authorId: String?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsResponse>>

    @GET("store/free/publishers/{publisherUID}/contents")
    suspend fun getFreePublisherContents(
        @Path("publisherUID") id: String,
        @Query("lastEvaluatedKey") key: String?
    ): Response<ResponseModel<ContentsResponse>>

    @GET("store/private/creators/{creatorId}")
    suspend fun getPrivateCreator(
        @Path("creatorId") creatorId: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<GetBooksResponse>

    @GET("store/free/contents/{contentId}/detail")
    suspend fun getFreeContentDetail(@Path("contentId") contentId: String?): Response<ResponseModel<ContentModel>>

    @GET("store/private/home")
    suspend fun getPrivateHomeAll(): Response<ListClientOverviewsResponse>


    /**
     * The Boolean is written as "true" or "false" in the query string.
     */
    @GET("store/homepage")
    suspend fun getHomepage(@Query("enableRentAble") enableRentAble: Boolean): Response<CustomHomeResponse>

    @GET("store/contents/{contentId}")
    suspend fun getContent(@Path("contentId") id: String): Response<ResponseModel<ContentModel>>

    @GET("store/rentAbleContents")
    suspend fun getRentAbleContents(
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    @GET("store/free/writers/{writerUID}/contents")
    suspend fun getFreeWriterContents(
        @Path("writerUID") authorId: String,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsResponse>>

    @GET("store/contents")
    suspend fun getContents(@Query("contentType") contentType: String,
                    @Query("lastEvaluatedKey") lastEvaluatedKey: String?): Response<ResponseModel<ContentsResponse>>

    @GET("store/private/contents/{contentId}")
    suspend fun getPrivateContentInfo(@Path("contentId") id: String): Response<ContentDetailsResponse>

    @GET("store/free/homepage")
    suspend fun getFreeHomepage(): Response<CustomHomeResponse>

    /**
     * subcategoryId fills {categoryId} and subsubcategoryId fills {subcategoryId}; callers pass
     * them in that order.
     */
    @GET("store/free/categories/{categoryId}/subcategories/{subcategoryId}/contents")
    suspend fun getFreeCategoryContents(
      @Path("categoryId") subcategoryId: String, @Path("subcategoryId") subsubcategoryId: String,
      @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsResponse>>

    /**
     * query is sent as writerName; null omits it and leaves only the limit and key.
     */
    @GET("store/private/authors")
    suspend fun getPrivateAuthors(
        @Query("writerName") query: String?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ClientContentsResponseModel>>

    /**
     * Counts one more view of the content.
     */
    @POST("store/contents/{contentId}/viewer")
    suspend fun createViewer(@Path("contentId") contentId: String): Response<StatusResponse>
}
