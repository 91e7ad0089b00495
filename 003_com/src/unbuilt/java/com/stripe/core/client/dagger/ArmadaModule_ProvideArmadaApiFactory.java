/*
 * Supplies an ArmadaApi that ArmadaModule builds from a CrpcClient, which is resolved from the
 * stored provider on every get call.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideArmadaApiFactory implements Factory {
    private final Provider crpcClientProvider;

    public ArmadaModule_ProvideArmadaApiFactory(Provider crpcClientProvider) {
        this.crpcClientProvider = crpcClientProvider;
    }

    public static ArmadaModule_ProvideArmadaApiFactory create(Provider crpcClientProvider) {
        return new ArmadaModule_ProvideArmadaApiFactory(crpcClientProvider);
    }

    public static ArmadaApi provideArmadaApi(CrpcClient crpcClient) {
        // The module result passes through checkNotNullFromProvides, which throws a
        // NullPointerException rather than let a null ArmadaApi be injected.
        return (ArmadaApi) Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideArmadaApi(crpcClient));
    }

    @Override
    public ArmadaApi get() {
        return provideArmadaApi((CrpcClient) this.crpcClientProvider.get());
    }
}
