/*
 * Retrofit suspend endpoints for the kiosk: dashboards, homepages, categories, paged content
 * lists, content details, publishers, trending titles and search. The list calls share one paging
 * pattern, where limit sets the page size and lastEvaluatedKey carries the key from the previous
 * page. Calls return raw Response objects, so an HTTP error comes back as an unsuccessful response
 * rather than an exception, and the caller then reads the ResponseModel envelope. The public, free
 * and private twins of a call often decode into different models, so they cannot be swapped for
 * one another.
 */
package app.api

import api.response.CategoriesResponse
import api.response.ContentsPage
import api.response.ContentsResponseModel
import api.response.ListOverviewsResponse
import api.response.ListOverviewsResponse2
import app.library.model.LibrarySection.BookModel
import app.library.model.ClientPageData
import app.library.model.DashboardPageData
import app.library.model.LibrarySectionStringIdModel
import app.library.model.PublisherModel
import app.library.model.SearchKeywordModel
import app.library.model.SearchModel
import app.models.ResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kiosk endpoints: "kiosk/..." for the public kiosk, "kiosk/free/..." for free contents and
 * "kiosk/private/..." for the signed-in client's own contents. Null queries are left out.
 */
interface KioskApi {
    /**
     * period is non-null and therefore always sent; the answer decodes into DashboardPageData.
     */
    @GET("kiosk/dashboard")
    suspend fun dashboard(@Query("period") period: String): Response<ResponseModel<DashboardPageData>>

    /**
     * The private dashboard decodes into ClientPageData, not DashboardPageData.
     */
    @GET("kiosk/private/dashboard")
    suspend fun dashboardPrivate(@Query("period") period: String): Response<ResponseModel<ClientPageData>>

    /**
     * The public and free homepages share ListOverviewsResponse.
     */
    @GET("kiosk/homepage")
    suspend fun getKioskHomepage(@Query("contentType") contentType: String): Response<ListOverviewsResponse>

    @GET("kiosk/free/homepage")
    suspend fun getFreeKioskHomepage(@Query("contentType") contentType: String): Response<ListOverviewsResponse>

    /**
     * The private homepage decodes into ListOverviewsResponse2, so its result cannot be handled as
     * the public homepage's model.
     */
    @GET("kiosk/private/homepage")
    suspend fun getPrivateKioskHomepage(@Query("contentType") contentType: String): Response<ListOverviewsResponse2>

    /**
     * Categories come wrapped in ResponseModel here, unlike the bare category responses in
     * CategoryApi.
     */
    @GET("kiosk/categories")
    suspend fun getKioskCategories(): Response<ResponseModel<CategoriesResponse>>

    @GET("kiosk/free/categories")
    suspend fun getFreeKioskCategories(): Response<ResponseModel<CategoriesResponse>>

    /**
     * categoryId is an Int here, whereas CategoryApi uses string ids. Passing false sends
     * featured=false, which is not the same as passing null.
     */
    @GET("kiosk/contents")
    suspend fun getKioskContents(
        @Query("contentType") contentType: String,
        @Query("categoryId") categoryId: Int?,
        @Query("keyword") keyword: String?,
        @Query("featured") featured: Boolean?,
        @Query("newRelease") newRelease: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * Uses the same query keys as getKioskContents under other Kotlin names: searchText goes out
     * as keyword, filteredFlag as featured and sortFlag as newRelease.
     */
    @GET("kiosk/free/contents")
    suspend fun getFreeKioskContents(
        @Query("contentType") contentType: String,
        @Query("categoryId") categoryId: Int?,
        @Query("keyword") searchText: String?,
        @Query("featured") filteredFlag: Boolean?,
        @Query("newRelease") sortFlag: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * There are no category or featured filters. searchBooks is a query of its own, and the page
     * decodes into ContentsResponseModel rather than ContentsPage.
     */
    @GET("kiosk/private/contents")
    suspend fun getPrivateKioskContents(
        @Query("contentType") contentType: String,
        @Query("keyword") keyword: String?,
        @Query("searchBooks") searchBooks: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsResponseModel>>

    /**
     * Here categoryId is a path segment and so is always sent, unlike the optional categoryId
     * query of getKioskContents.
     */
    @GET("kiosk/categories/{categoryId}/contents")
    suspend fun getKioskCategoryContents(
        @Path("categoryId") categoryId: Int,
        @Query("contentType") contentType: String,
        @Query("keyword") keyword: String?,
        @Query("featured") featured: Boolean?,
        @Query("newRelease") newRelease: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * Free-scope twin of getKioskCategoryContents, with the same parameters and the same page
     * model.
     */
    @GET("kiosk/free/categories/{categoryId}/contents")
    suspend fun getKioskCategoryFreeContents(
        @Path("categoryId") categoryId: Int,
        @Query("contentType") contentType: String,
        @Query("keyword") keyword: String?,
        @Query("featured") featured: Boolean?,
        @Query("newRelease") newRelease: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * contentType is sent along with the id; both the public and free details decode into
     * LibrarySection.BookModel.
     */
    @GET("kiosk/contents/{contentId}")
    suspend fun getKioskContentDetail(
        @Path("contentId") contentId: String,
        @Query("contentType") contentType: String
    ): Response<ResponseModel<BookModel>>

    @GET("kiosk/free/contents/{contentId}")
    suspend fun getFreeKioskContentDetail(
        @Path("contentId") contentId: String,
        @Query("contentType") contentType: String
    ): Response<ResponseModel<BookModel>>

    /**
     * Private details decode into LibrarySectionStringIdModel.BookModel, a different model from
     * the public and free details.
     */
    @GET("kiosk/private/contents/{contentId}")
    suspend fun getPrivateKioskContentDetail(
        @Path("contentId") contentId: String,
        @Query("contentType") contentType: String
    ): Response<ResponseModel<LibrarySectionStringIdModel.BookModel>>

    /**
     * The Kotlin names pageSize and lastKey go out as limit and lastEvaluatedKey.
     */
    @GET("kiosk/publishers")
    suspend fun getPublishers(
        @Query("limit") pageSize: Int,
        @Query("lastEvaluatedKey") lastKey: String?
    ): Response<ResponseModel<PublisherModel>>

    /**
     * A null publisherId makes Retrofit throw IllegalArgumentException before any request is sent,
     * so callers need a non-null id. If page and lastEvaluatedKey are both set, both are sent.
     */
    @GET("kiosk/publishers/{publisherUID}/contents")
    suspend fun getPublisherContents(
        @Path("publisherUID") publisherId: String?,
        @Query("contentType") contentType: String,
        @Query("page") page: Int?,
        @Query("keyword") keyword: String?,
        @Query("featured") featured: Boolean?,
        @Query("newRelease") newRelease: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * page and lastEvaluatedKey are sent whenever they are non-null, so the caller chooses which
     * of the two paging styles to fill.
     */
    @GET("kiosk/rentAbleContents")
    suspend fun getRentableContents(
        @Query("contentType") contentType: String,
        @Query("page") page: Int?,
        @Query("filter") filter: String?,
        @Query("rentableOnly") rentableOnly: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * The Kotlin parameter category goes out as the categoryId query.
     */
    @GET("kiosk/trending")
    suspend fun getTrendingContents(
        @Query("contentType") contentType: String,
        @Query("categoryId") category: Int?,
        @Query("title") title: String?,
        @Query("instock") instock: Boolean?,
        @Query("limit") limit: Int,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ResponseModel<ContentsPage>>

    /**
     * Takes no parameters and returns the keyword list as SearchKeywordModel.
     */
    @GET("kiosk/search/keywords")
    suspend fun keywordSearch(): Response<ResponseModel<SearchKeywordModel>>

    /**
     * query is non-null, so keyword is always sent, and an empty string goes out as an empty
     * value.
     */
    @GET("kiosk/search")
    suspend fun searchKiosk(@Query("keyword") query: String): Response<ResponseModel<SearchModel>>
}
