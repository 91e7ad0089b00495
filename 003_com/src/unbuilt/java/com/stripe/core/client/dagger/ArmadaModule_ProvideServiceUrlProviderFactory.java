/*
 * Turns an EnvironmentProvider into a CrpcClient.BaseUrlProvider through ArmadaModule. This is the
 * type that ArmadaModule_ProvideCrpcClientFactory takes as its base URL source.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideServiceUrlProviderFactory implements Factory {
    private final Provider environmentProvider;

    public ArmadaModule_ProvideServiceUrlProviderFactory(Provider environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static ArmadaModule_ProvideServiceUrlProviderFactory create(Provider environmentProvider) {
        return new ArmadaModule_ProvideServiceUrlProviderFactory(environmentProvider);
    }

    public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider environmentProvider) {
        // The module method must return a non-null value; otherwise checkNotNullFromProvides
        // throws a NullPointerException.
        return (CrpcClient.BaseUrlProvider) Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideServiceUrlProvider(environmentProvider));
    }

    @Override
    public CrpcClient.BaseUrlProvider get() {
        // The environment is resolved again on every call, and no result is cached in this class.
        return provideServiceUrlProvider((EnvironmentProvider) this.environmentProvider.get());
    }
}
