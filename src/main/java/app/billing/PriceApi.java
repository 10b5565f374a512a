package app.billing;

import V6.z_2;

import com.nortator.galnonor.api.ApiResponse;
import com.nortator.galnonor.api.CurrencyResponse;
import com.nortator.galnonor.api.SettingResponse;
import com.nortator.galnonor.billing.GiftCodeRequest;
import com.nortator.galnonor.billing.GiftCodeResponse;
import com.nortator.galnonor.popup.SystemPopupResponse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import l7.G_2;

import M5.b_2;

import n7.f_2;
import n7.j_2;
import n7.a_2;
import n7.o_2;
import n7.u_2;

import p6.e_2;

public interface PriceApi {
    public static final ServiceFactory Companion = ServiceFactory.INSTANCE;

    /**
     * The final parameter of each method receives the result as an ApiResponse wrapping the typed
     * payload.
     */
    @f_2("/api/v1/currency")
    Object getCurrency(@u_2 Map<String, String> map, e_2<? super ApiResponse<CurrencyResponse>> continuation);

    @f_2("/api/v1/popup")
    Object getPopup(e_2<? super ApiResponse<SystemPopupResponse>> continuation);

    @f_2("/api/v1/setting")
    Object getSetting(@u_2 Map<String, String> map, e_2<? super ApiResponse<SettingResponse>> continuation);

    @o_2("/api/v1/gift_code/use")
    Object useGiftCode(@j_2 Map<String, String> map, @a_2 GiftCodeRequest giftCodeRequest, e_2<? super ApiResponse<GiftCodeResponse>> continuation);

    public final class ServiceFactory {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public final PriceApi createService() {
            // HeaderInterceptor adds the common headers to every request from this client, and all
            // four timeouts are 60 seconds. A new client is built on each call.
            z_2 client = b_2.getInstance().n(new z_2.a_2()).a(new HeaderInterceptor()).I(60L, TimeUnit.SECONDS).d(60L, TimeUnit.SECONDS).K(60L, TimeUnit.SECONDS).c(60L, TimeUnit.SECONDS).J(true).b();
            return (PriceApi) new G_2.b_2().c("https://beta-api.example").f(client).a(m7.a_2.f()).d().b(PriceApi.class);
        }
    }
}
