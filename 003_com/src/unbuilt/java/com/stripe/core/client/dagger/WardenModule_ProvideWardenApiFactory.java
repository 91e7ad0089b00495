/*
 * Builds a WardenApi from a CrpcClient. get() resolves the client from its Provider and hands it
 * to WardenModule.INSTANCE.provideWardenApi. The static provideWardenApi serves callers that
 * already hold a client.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.warden.WardenApi;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class WardenModule_ProvideWardenApiFactory implements Factory<WardenApi> {
    private final Provider<CrpcClient> crpcClientProvider;

    public WardenModule_ProvideWardenApiFactory(Provider<CrpcClient> crpcClientProvider) {
        this.crpcClientProvider = crpcClientProvider;
    }

    public static WardenModule_ProvideWardenApiFactory create(Provider<CrpcClient> crpcClientProvider) {
        return new WardenModule_ProvideWardenApiFactory(crpcClientProvider);
    }

    public static WardenApi provideWardenApi(CrpcClient crpcClient) {
        // The module's result passes through checkNotNullFromProvides before the cast to
        // WardenApi.
        return (WardenApi) Preconditions.checkNotNullFromProvides(WardenModule.INSTANCE.provideWardenApi(crpcClient));
    }

    @Override // tr.Provider
    public WardenApi get() {
        // The client Provider is consulted on each call, and no WardenApi is stored.
        return provideWardenApi(this.crpcClientProvider.get());
    }
}
