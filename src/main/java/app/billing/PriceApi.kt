package app.billing

import com.nortator.galnonor.api.ApiResponse
import com.nortator.galnonor.api.CurrencyResponse
import com.nortator.galnonor.api.SettingResponse
import com.nortator.galnonor.billing.GiftCodeRequest
import com.nortator.galnonor.billing.GiftCodeResponse
import com.nortator.galnonor.popup.SystemPopupResponse

import java.util.concurrent.TimeUnit

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PriceApi {

    /**
     * Each call suspends until the result arrives as an ApiResponse wrapping the typed
     * payload.
     */
    @GET("/api/v1/currency")
    suspend fun getCurrency(@QueryMap map: Map<String, String>): ApiResponse<CurrencyResponse>

    @GET("/api/v1/popup")
    suspend fun getPopup(): ApiResponse<SystemPopupResponse>

    @GET("/api/v1/setting")
    suspend fun getSetting(@QueryMap map: Map<String, String>): ApiResponse<SettingResponse>

    @POST("/api/v1/gift_code/use")
    suspend fun useGiftCode(@HeaderMap map: Map<String, String>, @Body giftCodeRequest: GiftCodeRequest): ApiResponse<GiftCodeResponse>

    companion object {
        /** The base URL is a setting: the system property "galnonor.api.url". */
        const val DEFAULT_BASE_URL = "https://beta-api.example"

        fun createService(): PriceApi {
            // HeaderInterceptor adds the common headers to every request from this client, and all
            // four timeouts are 60 seconds. A new client is built on each call.
            val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).addInterceptor(HeaderInterceptor()).readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).callTimeout(60L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build()
            return Retrofit.Builder().baseUrl(System.getProperty("galnonor.api.url") ?: DEFAULT_BASE_URL).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(PriceApi::class.java)
        }
    }
}
