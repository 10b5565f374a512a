package app.billing;

public final class ApiServiceHolder {
    public static final int $stable = 0;

    /**
     * Builds a new client and service on every call; nothing is cached.
     */
    public final PriceApi createApi() {
        return PriceApi.Companion.createService();
    }
}
