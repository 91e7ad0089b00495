/*
 * Reads the MOTO transactions flag as a boxed Boolean through the held FeatureFlagModule instance.
 * The flag comes from a ReaderFeatureFlags value that a provider supplies. Unlike the
 * connect-and-collect factory, it takes the reader's flag object directly instead of a
 * FeatureFlagsRepository.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.proto.model.config.ReaderFeatureFlags;

import dp.Factory;

import tr.Provider;

public final class FeatureFlagModule_ProvidesEnableMotoTransactionsFeatureFlagFactory implements Factory {
    private final FeatureFlagModule module;
    private final Provider readerFeatureFlagsProvider;

    public FeatureFlagModule_ProvidesEnableMotoTransactionsFeatureFlagFactory(FeatureFlagModule featureFlagModule, Provider readerFeatureFlagsProvider) {
        this.module = featureFlagModule;
        this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
    }

    public static FeatureFlagModule_ProvidesEnableMotoTransactionsFeatureFlagFactory create(FeatureFlagModule featureFlagModule, Provider readerFeatureFlagsProvider) {
        return new FeatureFlagModule_ProvidesEnableMotoTransactionsFeatureFlagFactory(featureFlagModule, readerFeatureFlagsProvider);
    }

    /**
     * Static form for callers that already hold the module and the ReaderFeatureFlags. It returns
     * the primitive boolean, which get() then boxes.
     */
    public static boolean providesEnableMotoTransactionsFeatureFlag(FeatureFlagModule featureFlagModule, ReaderFeatureFlags readerFeatureFlags) {
        return featureFlagModule.providesEnableMotoTransactionsFeatureFlag(readerFeatureFlags);
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(providesEnableMotoTransactionsFeatureFlag(this.module, (ReaderFeatureFlags) this.readerFeatureFlagsProvider.get()));
    }
}
