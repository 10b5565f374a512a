/*
 * Locale helpers for settings. One maps a language tag to a display Locale. The other builds the
 * list of country locales for the real currencies from PriceConfig. That list starts with a fixed
 * China locale, followed by the remaining currencies' countries in country-code order.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import galnonor.config.PriceConfig;

import com.nortator.galnonor.api.PTCurrency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

public abstract class LocaleUtilsKt {
    public static final Locale getDisplayLocale(String currentLanguage) {
        // A null tag throws NullPointerException from the string switch. Any unlisted tag, for
        // example "fr", becomes new Locale("fr") with no country.
        switch (currentLanguage) {
            case "zh-rHK": //繁中香港
            case "zh-rTW": //繁中台灣
                return Locale.TRADITIONAL_CHINESE;
            case "zh":
            case "zh-CN": //簡中
                return Locale.SIMPLIFIED_CHINESE;
            default:
                return new Locale(currentLanguage);
        }
    }

    // China comes first, followed by the countries of all other currencies sorted by country code.
    public static final List<Locale> filterTargetLocales() {
        ArrayList<Locale> result = new ArrayList<>();
        result.add(new Locale("", "CN"));
        Iterable currencies = PriceConfig.getRealCurrencyList();
        Collection otherCurrencies = new ArrayList();
        Iterator currencyIterator = currencies.iterator();

        while (currencyIterator.hasNext()) {
            Object element = currencyIterator.next();
            PTCurrency currency = (PTCurrency) element;
            // Intrinsics.areEqual is null-safe, so a currency with a null country code is kept
            // here.
            boolean notChina = !Intrinsics.areEqual(currency.getCountry_code(), "CN");
            if (notChina) {
                otherCurrencies.add(element);
            }
        }

        // compareValues places null codes before non-null ones. For codes US, CN, JP, the CN entry
        // is dropped above and this yields JP, US. The final list is then CN, JP, US.
        Iterable sortedCurrencies = CollectionsKt.sortedWith(otherCurrencies, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((PTCurrency) first).getCountry_code(), ((PTCurrency) second).getCountry_code());
            }
        });
        // The capacity is the size of sortedCurrencies, or 10 when it is not a Collection.
        Collection locales = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedCurrencies, 10));
        Iterator sortedIterator = sortedCurrencies.iterator();

        while (sortedIterator.hasNext()) {
            Object sortedElement = sortedIterator.next();
            PTCurrency sortedCurrency = (PTCurrency) sortedElement;
            String countryCode = sortedCurrency.getCountry_code();
            // A null code becomes an empty country. Duplicate codes are not merged, so two
            // currencies sharing a code give two equal locales.
            Object locale = new Locale("", countryCode == null ? "" : countryCode);
            locales.add(locale);
        }

        result.addAll(locales);
        return result;
    }
}
