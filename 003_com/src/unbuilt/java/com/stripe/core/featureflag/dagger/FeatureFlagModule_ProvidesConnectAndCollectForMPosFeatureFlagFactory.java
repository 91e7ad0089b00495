/*
 * Reads the connect-and-collect-for-mPOS flag as a boxed Boolean. It fetches a
 * FeatureFlagsRepository from its provider and asks the held FeatureFlagModule instance for the
 * flag. Both the provider and the module are consulted again on every get() rather than once when
 * the factory is created.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.core.featureflag.FeatureFlagsRepository;

import dp.Factory;

import tr.Provider;

public final class FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory implements Factory {
    private final Provider featureFlagsRepositoryProvider;
    private final FeatureFlagModule module;

    public FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory(FeatureFlagModule featureFlagModule, Provider featureFlagsRepositoryProvider) {
        this.module = featureFlagModule;
        this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    }

    public static FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory create(FeatureFlagModule featureFlagModule, Provider featureFlagsRepositoryProvider) {
        return new FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory(featureFlagModule, featureFlagsRepositoryProvider);
    }

    public static boolean providesConnectAndCollectForMPosFeatureFlag(FeatureFlagModule featureFlagModule, FeatureFlagsRepository featureFlagsRepository) {
        return featureFlagModule.providesConnectAndCollectForMPosFeatureFlag(featureFlagsRepository);
    }

    /**
     * Boolean.valueOf boxes the module's primitive boolean so it fits the object return type of
     * get().
     */
    @Override
    public Boolean get() {
        return Boolean.valueOf(providesConnectAndCollectForMPosFeatureFlag(this.module, (FeatureFlagsRepository) this.featureFlagsRepositoryProvider.get()));
    }
}
