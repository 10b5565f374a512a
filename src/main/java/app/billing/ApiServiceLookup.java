package app.billing;

public abstract class ApiServiceLookup implements i6.d_2 {
    /**
     * Each call builds a fresh PriceApi through the holder.
     */
    public static PriceApi getApi(ApiServiceHolder apiServiceHolder) {
        return (PriceApi) i6.c_2.c(apiServiceHolder.createApi());
    }
}
