/*
 * Supplies an OkHttpClient by asking HttpClientModule.INSTANCE.provideHttpClient(). The factory
 * holds no state, so the nested holder creates one shared instance on first use and every caller
 * gets that instance.
 */
package com.stripe.core.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {

    public static final class InstanceHolder {
        private static final HttpClientModule_ProvideHttpClientFactory INSTANCE = new HttpClientModule_ProvideHttpClientFactory();

        private InstanceHolder() {
        }
    }

    public static HttpClientModule_ProvideHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideHttpClient() {
        // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns
        // null, so callers never receive null.
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideHttpClient());
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // Each call asks the module again, and nothing here caches the client.
        return provideHttpClient();
    }
}
