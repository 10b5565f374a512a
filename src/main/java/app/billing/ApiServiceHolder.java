/*
 * Hilt module that supplies PriceApi to the singleton component by delegating to PriceApi's
 * service factory.
 */
package app.billing;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class ApiServiceHolder {
    public static final int $stable = 0;

    @Provides
    public final PriceApi createApi() {
        return PriceApi.Companion.createService();
    }
}
