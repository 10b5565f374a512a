/*
 * Adds a common set of headers to every outgoing OkHttp request. intercept asks commonHeaders for
 * a fresh set on each call, and commonHeaders calls buildAppInfo, which reads device, app, locale
 * and language state at that moment. Changing the selected locales or language therefore affects
 * the next request without rebuilding the client.
 */
package app.billing;

import app.datastore.AppLanguage;
import app.datastore.AppSettingsHolder;
import app.datastore.CurrencyCodes;
import app.datastore.DeviceUtils;
import app.datastore.LocaleSettings;
import app.datastore.PtCurrency;
import app.datastore.SystemInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

public final class HeaderInterceptor implements Interceptor {
    public static final int $stable = 0;

    /** Builds the App-Info header value describing the device, the app and the selected currencies. */
    public final String buildAppInfo() {
        String brand = com.blankj.utilcode.util.EncodeUtils.urlEncode(com.blankj.utilcode.util.DeviceUtils.getManufacturer());
        String systemVersion = com.blankj.utilcode.util.DeviceUtils.getSDKVersionName();
        String bundleId = com.blankj.utilcode.util.AppUtils.getAppPackageName();
        String deviceModel = com.blankj.utilcode.util.EncodeUtils.urlEncode(SystemInfo.INSTANCE.getModel());
        String deviceName = DeviceUtils.getDeviceName();
        String deviceNameValue = com.blankj.utilcode.util.EncodeUtils.urlEncode(deviceName);
        String deviceId = DeviceUtils.getDeviceId();
        String versionName = DeviceUtils.getVersionName();
        int versionCode = DeviceUtils.getVersionCode();
        String buildFlavor = DeviceUtils.getBuildFlavor();
        String country = ((Locale) LocaleSettings.getCurrentToLocale().getValue()).getCountry();
        // Currencies come from the countries of the to-locale and from-locale; a country with no
        // known PtCurrency gives an empty code, so from_currency: is followed directly by the next
        // separator.
        PtCurrency toCurrency = CurrencyCodes.getPTCurrencyByCountryCode(country);
        String country2 = ((Locale) LocaleSettings.getCurrentFromLocale().getValue()).getCountry();
        PtCurrency fromCurrency = CurrencyCodes.getPTCurrencyByCountryCode(country2);
        String language = (String) AppSettingsHolder.INSTANCE.getLanguageState().getValue();
        AppLanguage appLanguage = AppLanguage.Companion.fromCode(language);
        // The region field uses the from-locale's country, the same one used for the from
        // currency.
        String country3 = ((Locale) LocaleSettings.getCurrentFromLocale().getValue()).getCountry();
        String serverLang = appLanguage != null ? appLanguage.getServerLang() : null;
        // When no AppLanguage is found, or it has no server language, lang is left empty instead
        // of the text null.
        if (serverLang == null) {
            serverLang = "";
        }
        String fromCurrencyCode = fromCurrency != null ? fromCurrency.getCode() : null;
        if (fromCurrencyCode == null) {
            fromCurrencyCode = "";
        }
        String toCurrencyValue = toCurrency != null ? toCurrency.getCode() : null;
        String toCurrencyCode = toCurrencyValue != null ? toCurrencyValue : "";
        // Values are joined as key:value pairs separated by "; ". Brand, model and device name are
        // URL-encoded first so spaces or separators in them cannot break that format. install is
        // the first-install time in seconds, or -1 if the package lookup failed.
        String appInfo = "device_brand:" + brand + "; system_platform:Android; system_version:" + systemVersion
                + "; bundle_id:" + bundleId + "; device_model:" + deviceModel + "; device_name:" + deviceNameValue
                + "; device_id:" + deviceId + "; app_version:" + versionName + "; app_build:" + versionCode
                + "; dispatch_channel:" + buildFlavor + "; region:" + country3 + "; lang:" + serverLang
                + "; from_currency:" + fromCurrencyCode + "; to_currency:" + toCurrencyCode + "; install:"
                + InstallTimeUtils.getFirstInstallTime();
        Log.d("app_interceptor", appInfo);
        return appInfo;
    }

    public final Headers commonHeaders() {
        HashMap map = new HashMap();
        map.put("device-token", "");
        map.put("User-Agent", "fapiao/" + DeviceUtils.getVersionName() + " (" + DeviceUtils.getApplicationID() + "; Android " + com.blankj.utilcode.util.DeviceUtils.getSDKVersionName() + ") Alamofire/5.6.2");
        map.put("clientid", "");
        map.put("App-Info", buildAppInfo());
        // Headers.of builds from the HashMap, so header order follows map iteration and is not
        // fixed.
        return Headers.of(map);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any value the request already had for that name, so these common
        // values override caller-set headers with the same name.
        for (Pair<? extends String, ? extends String> header : commonHeaders()) {
            requestBuilder.header(header.component1(), header.component2());
        }
        return chain.proceed(requestBuilder.build());
    }
}
