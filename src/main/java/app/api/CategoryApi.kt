/*
 * Retrofit suspend endpoints that read category trees and subcategories in the store, free and
 * private scopes. Each returns the raw Response, which leaves status and body checks to the
 * caller. Some URLs are shared: one private category path is decoded into three different models,
 * and the free subcategories path is read both with and without a contentType.
 */
package app.api

import api.response.CategorySectionResponseModel
import api.response.ClientCategoryResponse
import api.response.GetCategoryResponse
import api.response.GetPodcastSubcategoryResponseModel
import api.response.GetVideoSubcategoryResponseModel
import api.response.ListCategoriesResponse
import app.library.model.ListClientCategoriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Category trees: "store/..." for the member's library, "store/free/..." for free contents and
 * "store/private/..." for the client's own contents, per content type.
 */
interface CategoryApi {
    @GET("store/categories")
    suspend fun getAllCategories(): Response<ListCategoriesResponse>

    @GET("store/free/categories")
    suspend fun listFreeCategories(): Response<ListCategoriesResponse>

    /**
     * clientId is URL-encoded into the path, and the answer uses the client-specific
     * ListClientCategoriesResponse model.
     */
    @GET("store/clients/{clientId}/categories")
    suspend fun listClientCategories(@Path("clientId") clientId: String): Response<ListClientCategoriesResponse>

    @GET("store/categories/{categoryUID}/subcategories")
    suspend fun getCategoryContents(@Path("categoryUID") category: String): Response<GetCategoryResponse>

    /**
     * Uses the same URL as getFreeCategoryContents but sends no contentType query.
     */
    @GET("store/free/categories/{categoryUID}/subcategories")
    suspend fun getEbookContents(@Path("categoryUID") categoryId: String): Response<GetCategoryResponse>

    /**
     * contentType is non-null, so the query is always sent.
     */
    @GET("store/free/categories/{categoryUID}/subcategories")
    suspend fun getFreeCategoryContents(
        @Path("categoryUID") categoryId: String,
        @Query("contentType") contentType: String
    ): Response<GetCategoryResponse>

    /**
     * Both ids are required path segments, and Retrofit URL-encodes each of them.
     */
    @GET("store/clients/{clientId}/creators/{creatorId}/categories")
    suspend fun getClientCategoryContents(
        @Path("clientId") clientId: String,
        @Path("creatorId") creatorId: String
    ): Response<ClientCategoryResponse>

    /**
     * Decodes into ListClientCategoriesResponse, unlike the store and free category lists, which
     * use ListCategoriesResponse.
     */
    @GET("store/private/categories")
    suspend fun getPrivateCategories(@Query("contentType") contentType: String): Response<ListClientCategoriesResponse>

    /**
     * Takes no parameters and decodes into CategorySectionResponseModel.
     */
    @GET("store/private/categorySections")
    suspend fun getPrivateHome(): Response<CategorySectionResponseModel>

    /**
     * The three calls below read one private category with its subcategories, each into the model
     * of its content type.
     */
    @GET("store/private/categories/{categoryId}")
    suspend fun getPrivateCategoryInfo(
        @Path("categoryId") categoryId: String,
        @Query("contentType") contentType: String
    ): Response<ClientCategoryResponse>

    /**
     * Sends the same request as getPrivateCategoryInfo; only the model it decodes into is
     * different.
     */
    @GET("store/private/categories/{categoryId}")
    suspend fun getPrivateCategoryContents(
        @Path("categoryId") categoryId: String,
        @Query("contentType") contentType: String
    ): Response<GetPodcastSubcategoryResponseModel>

    /**
     * Gson fills only the fields the chosen model declares and ignores other keys, so picking the
     * wrong one of these three calls yields mostly null fields rather than an error.
     */
    @GET("store/private/categories/{categoryId}")
    suspend fun getPrivateCategory(
        @Path("categoryId") categoryId: String,
        @Query("contentType") contentType: String
    ): Response<GetVideoSubcategoryResponseModel>
}
