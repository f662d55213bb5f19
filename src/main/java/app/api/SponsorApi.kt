/*
 * Declares the Retrofit endpoints for sponsors: the banner, sponsor lists (all or of one type) and
 * one sponsor's detail. The list calls come in a signed-in form and a public form that carries the
 * client prefix in the path. Each wraps its payload in ResponseModel and returns the raw Response.
 */
package app.api

import api.response.EbookReaderBanner
import app.model.SponsorDetailsModel
import app.model.SponsorListModel
import app.models.ResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SponsorApi {
  @GET("sponsor/sponsorBanner")
  suspend fun getSponsorBanner(): Response<ResponseModel<EbookReaderBanner>>

  @GET("public/{clientPrefix}/sponsor/sponsorList")
  suspend fun getSponsorListByPrefix(@Path("clientPrefix") clientPrefix: String): Response<ResponseModel<SponsorListModel>>

  /**
   * Path values bind by name, not argument order, so sponsorType fills the last segment even
   * though it is passed first.
   */
  @GET("public/{clientPrefix}/sponsor/sponsorList/{sponsorType}")
  suspend fun getSponsorListByType(@Path("sponsorType") sponsorType: String, @Path("clientPrefix") clientPrefix: String): Response<ResponseModel<SponsorListModel>>

  @GET("sponsor/sponsorList")
  suspend fun getSponsorList(): Response<ResponseModel<SponsorListModel>>

  @GET("sponsor/sponsorList/{sponsorType}")
  suspend fun getSponsorListOfType(@Path("sponsorType") sponsorType: String): Response<ResponseModel<SponsorListModel>>

  @GET("sponsor/detail/{sponsorId}")
  suspend fun getSponsorDetail(@Path("sponsorId") sponsorId: String): Response<ResponseModel<SponsorDetailsModel>>
}
