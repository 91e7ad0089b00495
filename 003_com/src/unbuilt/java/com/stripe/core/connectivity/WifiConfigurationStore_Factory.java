/*
 * Builds a WifiConfigurationStore from an Android Context. The Context Provider is stored at
 * creation and asked only inside get(), which forwards the Context to newInstance and then to the
 * store's constructor.
 */
package com.stripe.core.connectivity;

import android.content.Context;

import dp.Factory;

import tr.Provider;

public final class WifiConfigurationStore_Factory implements Factory<WifiConfigurationStore> {
    private final Provider<Context> contextProvider;

    public WifiConfigurationStore_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WifiConfigurationStore_Factory create(Provider<Context> contextProvider) {
        return new WifiConfigurationStore_Factory(contextProvider);
    }

    public static WifiConfigurationStore newInstance(Context context) {
        return new WifiConfigurationStore(context);
    }

    @Override // tr.Provider
    public WifiConfigurationStore get() {
        // Each call returns a newly constructed store, never a cached one.
        return newInstance(this.contextProvider.get());
    }
}
