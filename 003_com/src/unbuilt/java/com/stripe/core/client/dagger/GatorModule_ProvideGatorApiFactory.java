/*
 * Builds a GatorApi from a CrpcClient. get() pulls a client from the stored Provider and passes it
 * to GatorModule.INSTANCE.provideGatorApi. The static provideGatorApi can be called directly when
 * a client is already at hand.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.gator.GatorApi;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class GatorModule_ProvideGatorApiFactory implements Factory<GatorApi> {
    private final Provider<CrpcClient> crpcClientProvider;

    public GatorModule_ProvideGatorApiFactory(Provider<CrpcClient> crpcClientProvider) {
        this.crpcClientProvider = crpcClientProvider;
    }

    public static GatorModule_ProvideGatorApiFactory create(Provider<CrpcClient> crpcClientProvider) {
        return new GatorModule_ProvideGatorApiFactory(crpcClientProvider);
    }

    public static GatorApi provideGatorApi(CrpcClient crpcClient) {
        return (GatorApi) Preconditions.checkNotNullFromProvides(GatorModule.INSTANCE.provideGatorApi(crpcClient));
    }

    @Override // tr.Provider
    public GatorApi get() {
        // Every call looks up the client Provider again, and the factory keeps no result of its
        // own.
        return provideGatorApi(this.crpcClientProvider.get());
    }
}
