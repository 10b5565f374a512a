/*
 * Declares the Retrofit endpoints of the backend and builds their client. Each method takes a
 * Continuation, the compiled form of a Kotlin suspend function, so Retrofit runs the request and
 * resumes the caller with the parsed ApiResponse. ServiceFactory, reachable as Companion,
 * assembles the client with HeaderInterceptor and Gson conversion.
 */
package app.billing;

import okhttp3.OkHttpClient;

import com.nortator.galnonor.api.ApiResponse;
import com.nortator.galnonor.api.CurrencyResponse;
import com.nortator.galnonor.api.SettingResponse;
import com.nortator.galnonor.billing.GiftCodeRequest;
import com.nortator.galnonor.billing.GiftCodeResponse;
import com.nortator.galnonor.popup.SystemPopupResponse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import kotlin.coroutines.Continuation;

public interface PriceApi {
    public static final ServiceFactory Companion = ServiceFactory.INSTANCE;

    @GET("/api/v1/currency")
    Object getCurrency(@QueryMap Map<String, String> map, Continuation<? super ApiResponse<CurrencyResponse>> continuation);

    @GET("/api/v1/popup")
    Object getPopup(Continuation<? super ApiResponse<SystemPopupResponse>> continuation);

    @GET("/api/v1/setting")
    Object getSetting(@QueryMap Map<String, String> map, Continuation<? super ApiResponse<SettingResponse>> continuation);

    /**
     * Per-call headers passed here enter the request before HeaderInterceptor runs, so any header
     * whose name it also sets is overwritten.
     */
    @POST("/api/v1/gift_code/use")
    Object useGiftCode(@HeaderMap Map<String, String> map, @Body GiftCodeRequest giftCodeRequest, Continuation<? super ApiResponse<GiftCodeResponse>> continuation);

    public final class ServiceFactory {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public final PriceApi createService() {
            // RetrofitUrlManager wraps the builder so base URLs can be switched at runtime; all
            // four timeouts are 60 seconds, and each createService call builds a new client.
            OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).addInterceptor(new HeaderInterceptor()).readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).callTimeout(60L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
            // The base URL is read from a JVM system property, with a built-in default when unset.
            return new Retrofit.Builder().baseUrl(System.getProperty("galnonor.api.url", "https://beta-api.example")).client(client).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(PriceApi.class);
        }
    }
}
