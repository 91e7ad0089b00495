/*
 * Maps an EnvironmentProvider to a CrpcClient.BaseUrlProvider through ClientLoggerModule, not
 * ArmadaModule, so that module decides the client logger's base URL independently.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientLoggerModule_ProvideServiceUrlProviderFactory implements Factory {
    private final Provider environmentProvider;

    public ClientLoggerModule_ProvideServiceUrlProviderFactory(Provider environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static ClientLoggerModule_ProvideServiceUrlProviderFactory create(Provider environmentProvider) {
        return new ClientLoggerModule_ProvideServiceUrlProviderFactory(environmentProvider);
    }

    public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider environmentProvider) {
        // checkNotNullFromProvides throws a NullPointerException if ClientLoggerModule returns
        // null, so a URL provider is always supplied.
        return (CrpcClient.BaseUrlProvider) Preconditions.checkNotNullFromProvides(ClientLoggerModule.INSTANCE.provideServiceUrlProvider(environmentProvider));
    }

    @Override
    public CrpcClient.BaseUrlProvider get() {
        // Each call resolves the environment anew; nothing is stored between calls.
        return provideServiceUrlProvider((EnvironmentProvider) this.environmentProvider.get());
    }
}
