/*
 * Retrofit calls for screens used before sign-in. Each suspend method sends one HTTP request and
 * returns the Response, so an error status comes back as a normal result and only transport
 * failures throw. Path values fill the braces in the URL and are URL-encoded, so a prefix
 * containing a slash becomes %2F rather than a new segment. A nullable query parameter passed as
 * null is left out of the URL, which is how the paged calls request their first page.
 */
package app.api

import api.response.AddMemberClientStoreResponse
import api.response.ClientThemeResponse
import api.response.ContentsPage
import api.response.ContentsResponse
import api.response.CustomHomeResponse
import api.response.GetCategoryResponse
import api.response.GetQRCodeTokenByUidResponseModel
import api.response.ListCategoriesResponse
import api.response.ListSetContentsResponse
import api.response.OtpRegisterResponseModel
import api.response.StatusResponseOTPModel
import app.model.MemberDataModel
import app.models.ResponseModel
import app.request.AddMemberClientStoreBody
import app.request.OtpRegisterRequestBody
import app.request.RegisterPublicRequestBody
import app.request.VerifyRegisterOtpRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints that need no sign-in: a library's preview, registration and the free catalogue. Paths
 * under "public/{prefix}" name the library by its client prefix.
 */
interface PublicApi {
    @GET("public/{prefix}/theme")
    suspend fun getTheme(@Path("prefix") prefix: String): Response<ClientThemeResponse>

    @GET("public/{prefix}/homepage")
    suspend fun getHomepage(@Path("prefix") prefix: String): Response<CustomHomeResponse>

    /**
     * Paged. Passing null as lastEvaluatedKey gives public/free/homepage?deviceUID=<id> with no
     * key parameter, while deviceUID is always sent.
     */
    @GET("public/free/homepage")
    suspend fun getFreeHomepage(
        @Query("deviceUID") deviceId: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<CustomHomeResponse>

    @GET("public/categories")
    suspend fun getPublicCategories(
        @Query("deviceUID") deviceId: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ListCategoriesResponse>

    @GET("public/free/categories")
    suspend fun getFreeAllCategories(
        @Query("deviceUID") deviceId: String,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ListCategoriesResponse>

    /**
     * Retrofit binds parameters by annotation name, so the URL is right in any order. Callers
     * passing positional arguments give categoryId first here, but getFreeCategoryContentsPublic
     * below takes prefix first.
     */
    @GET("public/{prefix}/categories/{categoryId}")
    suspend fun getCategoryContentsPublic(
        @Path("categoryId") categoryId: String,
        @Path("prefix") prefix: String
    ): Response<GetCategoryResponse>

    @GET("public/{prefix}/free/categories/{categoryId}")
    suspend fun getFreeCategoryContentsPublic(
        @Path("prefix") prefix: String,
        @Path("categoryId") categoryId: String
    ): Response<GetCategoryResponse>

    /**
     * With subcategoryId null the query is left out, so category c1 with language en requests
     * public/categories/c1/contents?language=en. The categoryUID path name is filled from the
     * categoryId argument.
     */
    @GET("public/categories/{categoryUID}/contents")
    suspend fun getSubcategoryContents(
        @Path("categoryUID") categoryId: String,
        @Query("subcategoryUID") subcategoryId: String?,
        @Query("language") locale: String
    ): Response<ResponseModel<ContentsResponse>>

    @GET("public/free/categories/{categoryUID}/contents")
    suspend fun getFreeSubcategoryContents(
        @Path("categoryUID") categoryId: String,
        @Query("subcategoryUID") subcategoryId: String?,
        @Query("language") locale: String
    ): Response<ResponseModel<ContentsResponse>>

    /**
     * filter is optional and dropped when null, while contentType is required and always appended.
     */
    @GET("public/{prefix}/contents")
    suspend fun getClientContents(
        @Path("prefix") prefix: String,
        @Query("contentType") contentType: String,
        @Query("filter") filter: String?
    ): Response<ResponseModel<ContentsResponse>>

    /**
     * languageCode is optional and is omitted from the URL when null.
     */
    @GET("public/{prefix}/free/contents")
    suspend fun getFreeContents(
        @Path("prefix") prefix: String,
        @Query("contentType") type: String,
        @Query("language") languageCode: String?
    ): Response<ResponseModel<ContentsResponse>>

    /**
     * The contentId argument fills the {prefix} path segment, and pagenation is sent as
     * lastEvaluatedKey, which is left out when null.
     */
    @GET("public/{prefix}/rentAbleContents")
    suspend fun getRentableContentsPublic(
        @Path("prefix") contentId: String,
        @Query("contentType") type: String,
        @Query("lastEvaluatedKey") pagenation: String?
    ): Response<ResponseModel<ContentsPage>>

    @GET("public/{prefix}/sets/{setId}/contents")
    suspend fun getSetContents(
        @Path("prefix") prefix: String?,
        @Path("setId") setId: String?,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?
    ): Response<ListSetContentsResponse>

    /**
     * On success the member record arrives inside the ResponseModel wrapper. On an error status
     * body() is null and the details are in the Response's error body.
     */
    @POST("public/{prefix}/register")
    suspend fun register(
        @Path("prefix") prefix: String,
        @Body body: RegisterPublicRequestBody
    ): Response<ResponseModel<MemberDataModel>>

    @POST("public/{prefix}/register/otp")
    suspend fun requestRegister(
        @Path("prefix") prefix: String,
        @Body body: OtpRegisterRequestBody
    ): Response<OtpRegisterResponseModel>

    /** Checks a registration OTP; the answer tells whether the address is a new account. */
    @POST("public/{prefix}/register/verifyOTP")
    suspend fun verifyRegisterOtp(
        @Path("prefix") prefix: String,
        @Body body: VerifyRegisterOtpRequestBody
    ): Response<StatusResponseOTPModel>

    @POST("public/{prefix}/stores")
    suspend fun registerAddStore(
        @Path("prefix") prefix: String,
        @Body body: AddMemberClientStoreBody
    ): Response<AddMemberClientStoreResponse>

    /**
     * Both queries are nullable, so with both null the request is just public/qrcode/token with no
     * parameters.
     */
    @GET("public/qrcode/token")
    suspend fun getQrcodeToken(
        @Query("deviceUID") deviceId: String?,
        @Query("uid") uid: String?
    ): Response<GetQRCodeTokenByUidResponseModel>
}
