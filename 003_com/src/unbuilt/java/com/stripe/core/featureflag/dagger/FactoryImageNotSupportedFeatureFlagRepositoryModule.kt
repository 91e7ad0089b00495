/*
 * Builds a FeatureFlagsRepository from the given SharedPrefs and a new
 * FactoryImageNotSupportedHelper.
 */
package com.stripe.core.featureflag.dagger

import com.stripe.core.factoryimage.FactoryImageNotSupportedHelper
import com.stripe.core.featureflag.FeatureFlagsRepository
import com.stripe.core.storage.SharedPrefs

class FactoryImageNotSupportedFeatureFlagRepositoryModule {
    fun provideFactoryNotSupportedFeatureFlagRepository(sharedPrefs: SharedPrefs): FeatureFlagsRepository {
        // Every call creates a new repository and helper; nothing is cached in this module.
        return FeatureFlagsRepository(sharedPrefs, FactoryImageNotSupportedHelper())
    }
}
