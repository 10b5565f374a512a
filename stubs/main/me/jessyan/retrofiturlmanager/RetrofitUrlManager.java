/*
 * Stand-in for the URL-manager library the app names (its shape: RetrofitUrlManager.getInstance().with(builder)),
 * which no registry here serves. Not that library: only the members the app calls. The app's base URL is a
 * setting of its own (PriceApi), so no domain is ever swapped at run time and with() hands the builder back as it is.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
