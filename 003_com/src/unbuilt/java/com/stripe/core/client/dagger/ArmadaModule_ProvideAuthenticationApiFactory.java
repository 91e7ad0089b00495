/*
 * Supplies an AuthenticationApi that ArmadaModule builds from a CrpcClient, which is resolved
 * through the stored provider each time get runs.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideAuthenticationApiFactory implements Factory {
    private final Provider crpcClientProvider;

    public ArmadaModule_ProvideAuthenticationApiFactory(Provider crpcClientProvider) {
        this.crpcClientProvider = crpcClientProvider;
    }

    public static ArmadaModule_ProvideAuthenticationApiFactory create(Provider crpcClientProvider) {
        return new ArmadaModule_ProvideAuthenticationApiFactory(crpcClientProvider);
    }

    /**
     * Static form that can be called with an existing client; checkNotNullFromProvides turns a
     * null from the module method into a NullPointerException.
     */
    public static AuthenticationApi provideAuthenticationApi(CrpcClient crpcClient) {
        return (AuthenticationApi) Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideAuthenticationApi(crpcClient));
    }

    @Override
    public AuthenticationApi get() {
        // The raw provider result is cast to CrpcClient, so a provider bound to another type fails
        // here with a ClassCastException.
        return provideAuthenticationApi((CrpcClient) this.crpcClientProvider.get());
    }
}
