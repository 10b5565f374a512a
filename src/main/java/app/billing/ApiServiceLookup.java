/*
 * Static helper returning the module's PriceApi, throwing NullPointerException if the provider
 * method yields null.
 */
package app.billing;

public abstract class ApiServiceLookup implements dagger.internal.Factory<PriceApi> {
    public static PriceApi getApi(ApiServiceHolder apiServiceHolder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(apiServiceHolder.createApi());
    }
}
