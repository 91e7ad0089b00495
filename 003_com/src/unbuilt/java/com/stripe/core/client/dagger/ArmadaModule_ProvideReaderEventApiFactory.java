/*
 * Supplies a ReaderEventApi that ArmadaModule builds from a CrpcClient, which is resolved through
 * the stored provider on each get call.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.event_channel.pub.api.ReaderEventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideReaderEventApiFactory implements Factory {
    private final Provider crpcClientProvider;

    public ArmadaModule_ProvideReaderEventApiFactory(Provider crpcClientProvider) {
        this.crpcClientProvider = crpcClientProvider;
    }

    public static ArmadaModule_ProvideReaderEventApiFactory create(Provider crpcClientProvider) {
        return new ArmadaModule_ProvideReaderEventApiFactory(crpcClientProvider);
    }

    public static ReaderEventApi provideReaderEventApi(CrpcClient crpcClient) {
        // A null from the module method becomes a NullPointerException here, so no injection site
        // ever sees a null ReaderEventApi.
        return (ReaderEventApi) Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideReaderEventApi(crpcClient));
    }

    @Override
    public ReaderEventApi get() {
        return provideReaderEventApi((CrpcClient) this.crpcClientProvider.get());
    }
}
