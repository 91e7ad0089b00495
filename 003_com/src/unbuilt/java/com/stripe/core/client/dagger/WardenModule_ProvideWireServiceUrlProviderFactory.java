/*
 * Derives a CrpcClient.BaseUrlProvider from an EnvironmentProvider through
 * WardenModule.INSTANCE.provideWireServiceUrlProvider. Two factories in this package produce this
 * type from an EnvironmentProvider. This one uses the Warden module method and the other uses
 * GatorModule.provideServiceUrlProvider, so a change to one does not affect the other.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class WardenModule_ProvideWireServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
    private final Provider<EnvironmentProvider> environmentProvider;

    public WardenModule_ProvideWireServiceUrlProviderFactory(Provider<EnvironmentProvider> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static WardenModule_ProvideWireServiceUrlProviderFactory create(Provider<EnvironmentProvider> environmentProvider) {
        return new WardenModule_ProvideWireServiceUrlProviderFactory(environmentProvider);
    }

    public static CrpcClient.BaseUrlProvider provideWireServiceUrlProvider(EnvironmentProvider environmentProvider) {
        // The module's value goes through checkNotNullFromProvides and is then cast to
        // CrpcClient.BaseUrlProvider.
        return (CrpcClient.BaseUrlProvider) Preconditions.checkNotNullFromProvides(WardenModule.INSTANCE.provideWireServiceUrlProvider(environmentProvider));
    }

    @Override // tr.Provider
    public CrpcClient.BaseUrlProvider get() {
        // Each call resolves the environment anew and asks the module again, with no caching.
        return provideWireServiceUrlProvider(this.environmentProvider.get());
    }
}
