/*
 * Builds a VersionInfoPb by pulling a client type and a version name from two providers and
 * passing them to provideVersionInfoPb on the shared CrpcClientModule instance. This class caches
 * nothing, so each get() queries both providers again.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.proto.model.common.VersionInfoPb;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class CrpcClientModule_ProvideVersionInfoPbFactory implements Factory {
    private final Provider clientTypeProvider;
    private final Provider versionNameProvider;

    public CrpcClientModule_ProvideVersionInfoPbFactory(Provider clientTypeProvider, Provider versionNameProvider) {
        this.clientTypeProvider = clientTypeProvider;
        this.versionNameProvider = versionNameProvider;
    }

    public static CrpcClientModule_ProvideVersionInfoPbFactory create(Provider clientTypeProvider, Provider versionNameProvider) {
        return new CrpcClientModule_ProvideVersionInfoPbFactory(clientTypeProvider, versionNameProvider);
    }

    /**
     * Static form that get() delegates to, also usable when both values are already at hand; the
     * module's result goes through Preconditions.d before the cast.
     */
    public static VersionInfoPb provideVersionInfoPb(VersionInfoPb.ClientType clientType, String str) {
        return (VersionInfoPb) Preconditions.d(CrpcClientModule.INSTANCE.provideVersionInfoPb(clientType, str));
    }

    @Override
    public VersionInfoPb get() {
        return provideVersionInfoPb((VersionInfoPb.ClientType) this.clientTypeProvider.get(), (String) this.versionNameProvider.get());
    }
}
