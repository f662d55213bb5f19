/*
 * Declares the Retrofit endpoints for reading statistics: login events, today's reading time, top
 * search keywords, saving reading time, per-license stats and the reading goal. GET and POST share
 * the "statistics" and "statistics/goal" paths and are told apart only by HTTP method.
 */
package app.api

import api.response.ReadingGoalPresetResponse
import api.response.ReadingStatResponse
import api.response.TodayReadingTimeResponseModel
import api.response.TopSearchKeywordResponseModel
import app.models.StatusResponse
import app.request.SaveReadingTimeRequestBody
import app.request.SetReadingGoalRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StatisticsApi{
    @POST("statistics/login")
    suspend fun postStatisticsLogin(): Response<StatusResponse>

    @GET("statistics")
    suspend fun getStatistics(): Response<TodayReadingTimeResponseModel>

    @GET("statistics/search")
    suspend fun getStatisticsSearch(): Response<TopSearchKeywordResponseModel>

    @POST("statistics")
    suspend fun postStatistics(@Body body: SaveReadingTimeRequestBody): Response<StatusResponse>

    @GET("statistics/licenses/{licenseId}")
    suspend fun getReadingStat(@Path("licenseId") licenseId: String): Response<ReadingStatResponse>

    @GET("statistics/goal")
    suspend fun getReadingGoal(): Response<ReadingGoalPresetResponse>

    @POST("statistics/goal")
    suspend fun postReadingGoal(@Body body: SetReadingGoalRequestBody): Response<StatusResponse>
}
