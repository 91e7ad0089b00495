/*
 * Builds a FeatureFlagsRepository from a SharedPrefs and a FactoryImageHelper, each fetched from
 * its own provider on every get() call. No repository is kept between calls.
 */
package com.stripe.core.featureflag;

import com.stripe.core.factoryimage.FactoryImageHelper;
import com.stripe.core.storage.SharedPrefs;

import dp.Factory;

import tr.Provider;

public final class FeatureFlagsRepository_Factory implements Factory {
    private final Provider factoryImageHelperProvider;
    private final Provider sharedPrefsProvider;

    /**
     * SharedPrefs comes first here, as in newInstance and the repository constructor. Both
     * parameters are raw Provider types, so swapped arguments would still compile and would only
     * fail as a ClassCastException when get() runs.
     */
    public FeatureFlagsRepository_Factory(Provider sharedPrefsProvider, Provider factoryImageHelperProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.factoryImageHelperProvider = factoryImageHelperProvider;
    }

    public static FeatureFlagsRepository_Factory create(Provider sharedPrefsProvider, Provider factoryImageHelperProvider) {
        return new FeatureFlagsRepository_Factory(sharedPrefsProvider, factoryImageHelperProvider);
    }

    public static FeatureFlagsRepository newInstance(SharedPrefs sharedPrefs, FactoryImageHelper factoryImageHelper) {
        return new FeatureFlagsRepository(sharedPrefs, factoryImageHelper);
    }

    @Override
    public FeatureFlagsRepository get() {
        return newInstance((SharedPrefs) this.sharedPrefsProvider.get(), (FactoryImageHelper) this.factoryImageHelperProvider.get());
    }
}
