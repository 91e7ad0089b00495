/*
 * Supplies a FeatureFlagsRepository built by a FactoryImageNotSupportedFeatureFlagRepositoryModule
 * instance that this factory holds, using only a SharedPrefs from a provider. Unlike
 * FeatureFlagsRepository_Factory, no FactoryImageHelper is passed in, so the module's method alone
 * decides how the repository is put together. Each get() fetches SharedPrefs anew and calls the
 * module, and the result passes through Preconditions.d before the cast.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.storage.SharedPrefs;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class FactoryImageNotSupportedFeatureFlagRepositoryModule_ProvideFactoryNotSupportedFeatureFlagRepositoryFactory implements Factory {
    /**
     * Held as an object rather than reached through a static INSTANCE, so create() must be given
     * the module to use.
     */
    private final FactoryImageNotSupportedFeatureFlagRepositoryModule module;
    private final Provider sharedPrefsProvider;

    public FactoryImageNotSupportedFeatureFlagRepositoryModule_ProvideFactoryNotSupportedFeatureFlagRepositoryFactory(FactoryImageNotSupportedFeatureFlagRepositoryModule factoryImageNotSupportedFeatureFlagRepositoryModule, Provider sharedPrefsProvider) {
        this.module = factoryImageNotSupportedFeatureFlagRepositoryModule;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static FactoryImageNotSupportedFeatureFlagRepositoryModule_ProvideFactoryNotSupportedFeatureFlagRepositoryFactory create(FactoryImageNotSupportedFeatureFlagRepositoryModule factoryImageNotSupportedFeatureFlagRepositoryModule, Provider sharedPrefsProvider) {
        return new FactoryImageNotSupportedFeatureFlagRepositoryModule_ProvideFactoryNotSupportedFeatureFlagRepositoryFactory(factoryImageNotSupportedFeatureFlagRepositoryModule, sharedPrefsProvider);
    }

    public static FeatureFlagsRepository provideFactoryNotSupportedFeatureFlagRepository(FactoryImageNotSupportedFeatureFlagRepositoryModule factoryImageNotSupportedFeatureFlagRepositoryModule, SharedPrefs sharedPrefs) {
        return (FeatureFlagsRepository) Preconditions.d(factoryImageNotSupportedFeatureFlagRepositoryModule.provideFactoryNotSupportedFeatureFlagRepository(sharedPrefs));
    }

    @Override
    public FeatureFlagsRepository get() {
        return provideFactoryNotSupportedFeatureFlagRepository(this.module, (SharedPrefs) this.sharedPrefsProvider.get());
    }
}
