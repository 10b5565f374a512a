/*
 * Holds the price translator's fixed data and lookups: remark tables per currency, a built-in
 * currency catalogue, a Compose snapshot list seeded from that catalogue, and helpers for remarks,
 * rates, amount conversion and page language. getRemarkText takes a target code, the server
 * SettingResponse and a converted price. It picks either the server's remark list or the built-in
 * one, then returns the text of the first entry whose price range holds the price.
 * realCurrencyList is the only mutable shared state and is filled once in the static block; the
 * other lists are read-only. currencyRate and switchAmount pass work to ExchangeRateCalculator and
 * the BigDecimal helpers, so a rate from one can feed the other.
 */
package galnonor.config;

import app.datastore.AppSettingsHolder;
import app.datastore.BigDecimalUtils;
import app.datastore.CurrencyListUtils;
import app.datastore.ExchangeRateCalculator;
import app.datastore.NumericStrings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.nortator.galnonor.api.PTCurrency;
import com.nortator.galnonor.api.RemarkBean;
import com.nortator.galnonor.api.SettingResponse;

import java.util.Iterator;
import java.util.List;

public abstract class PriceConfig {

    public static final int MAX_CLICK_COUNT = 10;

    /**
     * Each entry pairs a remark text with a price range in yuan, and getRemarkText takes the first
     * entry in list order whose inclusive range holds the price. The ranges leave gaps: the first
     * spans 1.5 to 2.5 and the second 2.6 to 3.6, so a price of 2.55 matches nothing and the
     * result is null. The last two entries have equal bounds, so they match only a price of
     * exactly 8888 or 1000000.
     */
    public static final List cnyRemarkList = CollectionsKt.listOf(
            new RemarkBean("(相当于国内一瓶水)", 2.5d, 1.5d),
            new RemarkBean("(相当于国内一瓶可乐)", 3.6d, 2.6d),
            new RemarkBean("(相当于国内一瓶东方树叶)", 5.5d, 4.5d),
            new RemarkBean("(相当于国内一杯瑞幸)", 19.9d, 9.9d),
            new RemarkBean("(相当于国内一份麦当劳巨无霸)", 28.9d, 20.9d),
            new RemarkBean("(相当于国内一杯星巴克)", 41.0d, 31.0d),
            new RemarkBean("(相当于国内两张电影票)", 90.0d, 80.0d),
            new RemarkBean("(相当于国内肯德基全家桶)", 170.0d, 130.0d),
            new RemarkBean("(相当于国内连锁酒店一晚)", 430.0d, 330.0d),
            new RemarkBean("(相当于国内耐克/阿迪经典跑鞋)", 630.0d, 470.0d),
            new RemarkBean("(相当于国内一部红米入门手机)", 1450.0d, 1050.0d),
            new RemarkBean("(相当于国内一台普通笔记本电脑)", 5600.0d, 4600.0d),
            new RemarkBean("(相当于杭州理发办卡套餐)", Double.valueOf(8888d), Double.valueOf(8888d)),
            new RemarkBean("(相当于知乎人均年薪)", Double.valueOf(1000000d), Double.valueOf(1000000d))
    );

    /**
     * This list is not in ascending order. The Motel entry spans 90 to 150 and comes before the
     * Nike entry at 80 to 120, so a price of 100 falls in both and returns the Motel text because
     * the first match wins. Reordering entries changes the results.
     */
    public static final List usdRemarkList = CollectionsKt.listOf(
            new RemarkBean("(≈ back home: conv store water)", Double.valueOf(2d), Double.valueOf(1d)),
            new RemarkBean("(≈ back home: Coke can)", Double.valueOf(3.5d), Double.valueOf(2.5d)),
            new RemarkBean("(≈ back home: Starbucks coffee)", Double.valueOf(7d), Double.valueOf(5d)),
            new RemarkBean("(≈ back home: Big Mac meal)", Double.valueOf(10.5d), Double.valueOf(7.5d)),
            new RemarkBean("(≈ back home: Monster drink)", Double.valueOf(18d), Double.valueOf(12d)),
            new RemarkBean("(≈ back home: craft latte)", Double.valueOf(22d), Double.valueOf(16d)),
            new RemarkBean("(≈ back home: movie ticket)", Double.valueOf(31d), Double.valueOf(21d)),
            new RemarkBean("(≈ back home: KFC bucket)", Double.valueOf(48d), Double.valueOf(32d)),
            new RemarkBean("(≈ back home: Motel 6 night)", Double.valueOf(150d), Double.valueOf(90d)),
            new RemarkBean("(≈ back home: Nike kicks)", Double.valueOf(120d), Double.valueOf(80d)),
            new RemarkBean("(≈ back home: iPhone SE)", Double.valueOf(450d), Double.valueOf(350d)),
            new RemarkBean("(≈ back home: Dell laptop)", Double.valueOf(900d), Double.valueOf(700d)),
            new RemarkBean("(≈ gym scam cancel fee)", Double.valueOf(1000d), Double.valueOf(1000d)),
            new RemarkBean("(≈ IG flex 'salary')", Double.valueOf(200000d), Double.valueOf(200000d))
    );

    /**
     * Touching ranges overlap at their shared bound because both ends are inclusive. A price of
     * exactly 180 falls in both the water range (150–180) and the cola range (180–210), and the
     * earlier water entry wins.
     */
    public static final List jpyRemarkList = CollectionsKt.listOf(
            new RemarkBean("(日本で: コンビニの水)", Double.valueOf(180d), Double.valueOf(150d)),
            new RemarkBean("(日本で: 自販機のコーラ)", Double.valueOf(210d), Double.valueOf(180d)),
            new RemarkBean("(日本で: おにぎり)", Double.valueOf(350d), Double.valueOf(250d)),
            new RemarkBean("(日本で: 吉野家牛丼)", Double.valueOf(500d), Double.valueOf(400d)),
            new RemarkBean("(日本で: タピオカ)", Double.valueOf(700d), Double.valueOf(500d)),
            new RemarkBean("(日本で: ドトールコーヒー)", Double.valueOf(900d), Double.valueOf(600d)),
            new RemarkBean("(日本で: 映画チケット)", Double.valueOf(1200d), Double.valueOf(800d)),
            new RemarkBean("(日本で: 居酒屋ビールセット)", Double.valueOf(1800d), Double.valueOf(1200d)),
            new RemarkBean("(日本で: ガシャポン10連)", Double.valueOf(3300d), Double.valueOf(2300d)),
            new RemarkBean("(日本で: ユニクロダウン)", Double.valueOf(9000d), Double.valueOf(7000d)),
            new RemarkBean("(日本で: カプセルホテル)", Double.valueOf(28000d), Double.valueOf(22000d)),
            new RemarkBean("(日本で: Switch本体)", Double.valueOf(55000d), Double.valueOf(45000d)),
            new RemarkBean("(メイドカフェ年会費詐欺)", Double.valueOf(198000d), Double.valueOf(198000d)),
            new RemarkBean("(ワーホリインフル年収嘘)", Double.valueOf(3000000d), Double.valueOf(3000000d))
    );

    /**
     * Entries begin with the ISO 4217 code. Symbols repeat ("¥" for JPY and CNY, "$" for USD and
     * MXN, "kr" for three currencies), so only the code tells entries apart.
     */
    public static final List<PTCurrency> localCurrencyList = CollectionsKt.listOf(
            new PTCurrency("USD", "🇺🇸", "美元", "$", "US", "美国"),
            new PTCurrency("EUR", "🇪🇺", "欧元", "€", "EU", "欧盟"),
            new PTCurrency("JPY", "🇯🇵", "日元", "¥", "JP", "日本"),
            new PTCurrency("GBP", "🇬🇧", "英镑", "£", "GB", "英国"),
            new PTCurrency("AUD", "🇦🇺", "澳大利亚元", "A$", "AU", "澳大利亚"),
            new PTCurrency("CAD", "🇨🇦", "加拿大元", "C$", "CA", "加拿大"),
            new PTCurrency("CHF", "🇨🇭", "瑞士法郎", "CHF", "CH", "瑞士"),
            new PTCurrency("CNY", "🇨🇳", "人民币", "¥", "CN", "中国"),
            new PTCurrency("HKD", "🇭🇰", "港币", "HK$", "HK", "中国香港"),
            new PTCurrency("SGD", "🇸🇬", "新加坡元", "S$", "SG", "新加坡"),
            new PTCurrency("INR", "🇮🇳", "印度卢比", "₹", "IN", "印度"),
            new PTCurrency("RUB", "🇷🇺", "俄罗斯卢布", "₽", "RU", "俄罗斯"),
            new PTCurrency("ZAR", "🇿🇦", "南非兰特", "R", "ZA", "南非"),
            new PTCurrency("BRL", "🇧🇷", "巴西雷亚尔", "R$", "BR", "巴西"),
            new PTCurrency("KRW", "🇰🇷", "韩元", "₩", "KR", "韩国"),
            new PTCurrency("MXN", "🇲🇽", "墨西哥比索", "$", "MX", "墨西哥"),
            new PTCurrency("SEK", "🇸🇪", "瑞典克朗", "kr", "SE", "瑞典"),
            new PTCurrency("NOK", "🇳🇴", "挪威克朗", "kr", "NO", "挪威"),
            new PTCurrency("DKK", "🇩🇰", "丹麦克朗", "kr", "DK", "丹麦"),
            new PTCurrency("THB", "🇹🇭", "泰铢", "฿", "TH", "泰国"),
            new PTCurrency("IDR", "🇮🇩", "印尼盾", "Rp", "ID", "印度尼西亚"),
            new PTCurrency("MYR", "🇲🇾", "马来西亚林吉特", "RM", "MY", "马来西亚"),
            new PTCurrency("PHP", "🇵🇭", "菲律宾比索", "₱", "PH", "菲律宾"),
            new PTCurrency("VND", "🇻🇳", "越南盾", "₫", "VN", "越南"),
            new PTCurrency("TRY", "🇹🇷", "土耳其里拉", "₺", "TR", "土耳其"),
            new PTCurrency("PLN", "🇵🇱", "波兰兹罗提", "zł", "PL", "波兰"),
            new PTCurrency("CZK", "🇨🇿", "捷克克朗", "Kč", "CZ", "捷克"),
            new PTCurrency("HUF", "🇭🇺", "匈牙利福林", "Ft", "HU", "匈牙利"),
            new PTCurrency("AED", "🇦🇪", "阿联酋迪拉姆", "د.إ", "AE", "阿联酋"),
            new PTCurrency("SAR", "🇸🇦", "沙特里亚尔", "﷼", "SA", "沙特阿拉伯"),
            new PTCurrency("ILS", "🇮🇱", "以色列新谢克尔", "₪", "IL", "以色列"),
            new PTCurrency("NZD", "🇳🇿", "新西兰元", "NZ$", "NZ", "新西兰"),
            new PTCurrency("EGP", "🇪🇬", "埃及镑", "E£", "EG", "埃及"),
            new PTCurrency("MAD", "🇲🇦", "摩洛哥迪拉姆", "MAD", "MA", "摩洛哥"),
            new PTCurrency("KES", "🇰🇪", "肯尼亚先令", "KSh", "KE", "肯尼亚"),
            new PTCurrency("TZS", "🇹🇿", "坦桑尼亚先令", "TSh", "TZ", "坦桑尼亚"),
            new PTCurrency("PEN", "🇵🇪", "秘鲁新索尔", "S/", "PE", "秘鲁"),
            new PTCurrency("CLP", "🇨🇱", "智利比索", "CLP$", "CL", "智利"),
            new PTCurrency("ARS", "🇦🇷", "阿根廷比索", "ARS$", "AR", "阿根廷"),
            new PTCurrency("FJD", "🇫🇯", "斐济元", "FJ$", "FJ", "斐济"),
            new PTCurrency("MVR", "🇲🇻", "马尔代夫拉菲亚", "Rf", "MV", "马尔代夫"),
            new PTCurrency("NPR", "🇳🇵", "尼泊尔卢比", "₨", "NP", "尼泊尔"),
            new PTCurrency("LKR", "🇱🇰", "斯里兰卡卢比", "Rs", "LK", "斯里兰卡"),
            new PTCurrency("MMK", "🇲🇲", "缅元", "Ks", "MM", "缅甸"),
            new PTCurrency("KHR", "🇰🇭", "柬埔寨瑞尔", "៛", "KH", "柬埔寨")
    );

    /**
     * A Compose snapshot list, so composables that read it recompose when it is changed. It is a
     * separate list, filled from the catalogue, so changes to it leave localCurrencyList as it
     * was.
     */
    public static final SnapshotStateList<PTCurrency> realCurrencyList;

    static {
        // Static initialisers run in textual order, so localCurrencyList is already built when
        // this runs. Moving the block above that field would hand swapList a null source.
        SnapshotStateList<PTCurrency> realList = SnapshotStateKt.mutableStateListOf();
        CurrencyListUtils.swapList(realList, localCurrencyList);
        realCurrencyList = realList;
    }

    /**
     * These getters return the shared list instances themselves rather than copies.
     */
    public static final List<RemarkBean> getCnyRemarkList() {
        return cnyRemarkList;
    }


    public static final List<RemarkBean> getJpyRemarkList() {
        return jpyRemarkList;
    }

    public static final List<RemarkBean> getUsdRemarkList() {
        return usdRemarkList;
    }

    public static final List<PTCurrency> getLocalCurrencyList() {
        return localCurrencyList;
    }

    /**
     * The Play product id of the unlock-pro purchase is a setting: the system property
     * "galnonor.product_id", "unlock_pro" when unset.
     */
    public static final String PRODUCT_ID_UNLOCK_PRO = System.getProperty("galnonor.product_id", "unlock_pro");

    public static final String getPRODUCT_ID_UNLOCK_PRO() {
        return PRODUCT_ID_UNLOCK_PRO;
    }

    public static final SnapshotStateList<PTCurrency> getRealCurrencyList() {
        return realCurrencyList;
    }

    /**
     * Returns "" for a null code or any code other than CNY, JPY and USD. It returns null when the
     * chosen list is null or no entry covers the price; otherwise it returns the matched text.
     * Example: "USD" with a null config and price 5 uses the built-in list, skips water (1–2) and
     * Coke (2.5–3.5), matches Starbucks (5–7), and returns that text unchanged.
     */
    public static final String getRemarkText(String targetCurrency, SettingResponse config, double price) {
        String remark;
        if (targetCurrency != null) {
            // hash codes of "CNY", "JPY" and "USD"
            int hashCode = targetCurrency.hashCode();
            // The equals checks after each hash comparison matter: a different string that shares
            // one of these hash codes falls through to the "" branch.
            if (hashCode != 66894) {
                if (hashCode != 73683) {
                    if (hashCode == 84326 && targetCurrency.equals("USD")) {
                        // server remarks are used only when the server sent a non-empty CNY list
                        List<RemarkBean> serverCnyList = config != null ? config.getCny_remark() : null;
                        // When the server's CNY list is non-empty, the server's USD list is used
                        // as it is, with no fallback. If it is null the result is null; if it is
                        // empty the loop finds nothing and the result is also null.
                        List<RemarkBean> list2 = serverCnyList != null && !serverCnyList.isEmpty() ? config.getUsd_remark() : usdRemarkList;
                        if (list2 == null) {
                            remark = null;
                        } else {
                            RemarkBean remarkBean = null;
                            Iterator<RemarkBean> it = list2.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                RemarkBean next = it.next();
                                // Both bounds are inclusive, and the loop stops at the first
                                // match, so list order decides between overlapping entries.
                                if (price <= BigDecimalUtils.orZero(next.getMax_price()) && BigDecimalUtils.orZero(next.getMin_price()) <= price) {
                                    remarkBean = next;
                                    break;
                                }
                            }
                            if (remarkBean != null) {
                                remark = remarkBean.getText();
                            } else {
                                remark = null;
                            }
                        }
                    } else {
                        remark = "";
                    }
                } else {
                    if (targetCurrency.equals("JPY")) {
                        List<RemarkBean> serverCnyList = config != null ? config.getCny_remark() : null;
                        // This follows the USD branch: a non-empty server CNY list switches to the
                        // server's JPY list, which may be null or empty and then yields null.
                        List<RemarkBean> list4 = serverCnyList != null && !serverCnyList.isEmpty() ? config.getJpy_remark() : jpyRemarkList;
                        if (list4 == null) {
                            remark = null;
                        } else {
                            RemarkBean remarkBean3 = null;
                            Iterator<RemarkBean> it3 = list4.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                RemarkBean next3 = it3.next();
                                if (price <= BigDecimalUtils.orZero(next3.getMax_price()) && BigDecimalUtils.orZero(next3.getMin_price()) <= price) {
                                    remarkBean3 = next3;
                                    break;
                                }
                            }
                            if (remarkBean3 != null) {
                                remark = remarkBean3.getText();
                            } else {
                                remark = null;
                            }
                        }
                    } else {
                        remark = "";
                    }
                }
            } else {
                if (targetCurrency.equals("CNY")) {
                    List<RemarkBean> serverCnyList = config != null ? config.getCny_remark() : null;
                    RemarkBean remarkBean5 = null;
                    // No null check is needed here. The list is either the built-in one or the
                    // server CNY list that was just found non-empty, provided getCny_remark
                    // returns the same list on its second call.
                    Iterator<RemarkBean> it5 = (serverCnyList != null && !serverCnyList.isEmpty() ? config.getCny_remark() : cnyRemarkList).iterator();
                    while (true) {
                        if (!it5.hasNext()) {
                            break;
                        }
                        RemarkBean next5 = it5.next();
                        if (price <= BigDecimalUtils.orZero(next5.getMax_price()) && BigDecimalUtils.orZero(next5.getMin_price()) <= price) {
                            remarkBean5 = next5;
                            break;
                        }
                    }
                    if (remarkBean5 != null) {
                        remark = remarkBean5.getText();
                    } else {
                        remark = null;
                    }
                } else {
                    remark = "";
                }
            }
        } else {
            remark = "";
        }
        // "" (unsupported code) and null (no match) pass through unchanged, so callers can tell
        // them apart. Any other text is wrapped unless it already starts with "(". A server text
        // "water" becomes "(water)", while every built-in text already starts with "(" and is kept
        // as it is.
        if (remark == null || remark.length() == 0 || remark.startsWith("(")) {
            return remark;
        }
        return "(" + remark + ")";
    }

    public static final String getUserAgreementUrl() {
        // The language state is read at each call. Only an exact "zh" selects "zh"; any other
        // value, including null (which areEqual accepts), selects "en".
        return "https://docs.example/doc/price_translator_user_agreement.html?lang=" + (!Intrinsics.areEqual((Object) AppSettingsHolder.INSTANCE.languageState().getValue(), (Object) "zh") ? "en" : "zh") + "&product=default";
    }

    public static final String getPrivacyUrl() {
        return "https://docs.example/doc/price_translator_privacy_policy.html?lang=" + (!Intrinsics.areEqual((Object) AppSettingsHolder.INSTANCE.languageState().getValue(), (Object) "zh") ? "en" : "zh") + "&product=default";
    }

    /** The built-in rate: units of fromCode for one unit of toCode, null when either is unknown. */
    public static final Double currencyRate(String toCode, String fromCode) {
        return ExchangeRateCalculator.INSTANCE.calculateRate(toCode, fromCode);
    }

    public static final String switchAmount(String toAmount, Double rate) {
        // A null toAmount throws here before any parsing happens.
        Intrinsics.checkNotNullParameter(toAmount, "toAmount");
        // Parses the amount string, turns the rate into a BigDecimal through toSafeBigDecimal, and
        // multiplies them through multiplyScale with 2 passed as the scale. For example, "10" with
        // a rate of 7.25 gives the product 72.5.
        return BigDecimalUtils.multiplyScale(NumericStrings.parseNumber(toAmount, null, 1, null), NumericStrings.toSafeBigDecimal(rate), 2);
    }

}
