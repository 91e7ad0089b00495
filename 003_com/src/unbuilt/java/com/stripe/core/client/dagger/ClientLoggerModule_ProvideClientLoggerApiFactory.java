/*
 * Supplies a ClientLoggerApi that ClientLoggerModule builds from a CrpcClient, which is resolved
 * from the stored provider on each get call.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.terminal.clientlogger.pub.api.ClientLoggerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientLoggerModule_ProvideClientLoggerApiFactory implements Factory {
    private final Provider crpcClientProvider;

    public ClientLoggerModule_ProvideClientLoggerApiFactory(Provider crpcClientProvider) {
        this.crpcClientProvider = crpcClientProvider;
    }

    public static ClientLoggerModule_ProvideClientLoggerApiFactory create(Provider crpcClientProvider) {
        return new ClientLoggerModule_ProvideClientLoggerApiFactory(crpcClientProvider);
    }

    public static ClientLoggerApi provideClientLoggerApi(CrpcClient crpcClient) {
        // A null from the module method makes checkNotNullFromProvides throw a
        // NullPointerException rather than inject null.
        return (ClientLoggerApi) Preconditions.checkNotNullFromProvides(ClientLoggerModule.INSTANCE.provideClientLoggerApi(crpcClient));
    }

    @Override
    public ClientLoggerApi get() {
        // The raw provider value is cast to CrpcClient, so a wrongly typed binding fails here.
        return provideClientLoggerApi((CrpcClient) this.crpcClientProvider.get());
    }
}
