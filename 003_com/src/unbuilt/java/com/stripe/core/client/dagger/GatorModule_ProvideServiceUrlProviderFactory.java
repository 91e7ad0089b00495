/*
 * Turns an EnvironmentProvider into a CrpcClient.BaseUrlProvider through
 * GatorModule.INSTANCE.provideServiceUrlProvider. get() first resolves the environment from its
 * Provider and then calls the static method, which can also be used on its own.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class GatorModule_ProvideServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
    private final Provider<EnvironmentProvider> environmentProvider;

    public GatorModule_ProvideServiceUrlProviderFactory(Provider<EnvironmentProvider> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static GatorModule_ProvideServiceUrlProviderFactory create(Provider<EnvironmentProvider> environmentProvider) {
        return new GatorModule_ProvideServiceUrlProviderFactory(environmentProvider);
    }

    public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider environmentProvider) {
        // The module's result goes through checkNotNullFromProvides before it is cast to
        // CrpcClient.BaseUrlProvider.
        return (CrpcClient.BaseUrlProvider) Preconditions.checkNotNullFromProvides(GatorModule.INSTANCE.provideServiceUrlProvider(environmentProvider));
    }

    @Override // tr.Provider
    public CrpcClient.BaseUrlProvider get() {
        // Nothing is cached, so each get() asks both the environment Provider and the module
        // again.
        return provideServiceUrlProvider(this.environmentProvider.get());
    }
}
