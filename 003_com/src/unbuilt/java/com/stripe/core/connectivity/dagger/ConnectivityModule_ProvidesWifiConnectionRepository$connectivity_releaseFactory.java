/*
 * Supplies a WifiConnectionRepository by passing a Context, a WifiManager, a
 * WifiConfigurationStore, a CoroutineDispatcher and a ConnectivityLogger to
 * ConnectivityModule.INSTANCE.providesWifiConnectionRepository$connectivity_release. All five
 * inputs arrive as Providers and are resolved together in get(). The static method takes values
 * that are already resolved. Two of these inputs, the store and the dispatcher, are the same types
 * the ConnectivityLogger factory consumes.
 */
package com.stripe.core.connectivity.dagger;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.stripe.core.connectivity.ConnectivityLogger;
import com.stripe.core.connectivity.WifiConfigurationStore;
import com.stripe.core.connectivity.WifiConnectionRepository;

import dp.Factory;
import dp.Preconditions;

import fv.CoroutineDispatcher;

import tr.Provider;

public final class ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory implements Factory<WifiConnectionRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityLogger> connectivityLoggerProvider;
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final Provider<WifiConfigurationStore> wifiConfigurationStoreProvider;
    private final Provider<WifiManager> wifiManagerProvider;

    /**
     * The parameter order is context, WifiManager, store, dispatcher, logger, and create and the
     * static method use it too. The fields are declared in a different order, so wiring must
     * follow the parameters.
     */
    public ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory(Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider, Provider<WifiConfigurationStore> wifiConfigurationStoreProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ConnectivityLogger> connectivityLoggerProvider) {
        this.contextProvider = contextProvider;
        this.wifiManagerProvider = wifiManagerProvider;
        this.wifiConfigurationStoreProvider = wifiConfigurationStoreProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.connectivityLoggerProvider = connectivityLoggerProvider;
    }

    public static ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory create(Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider, Provider<WifiConfigurationStore> wifiConfigurationStoreProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ConnectivityLogger> connectivityLoggerProvider) {
        return new ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory(contextProvider, wifiManagerProvider, wifiConfigurationStoreProvider, coroutineDispatcherProvider, connectivityLoggerProvider);
    }

    public static WifiConnectionRepository providesWifiConnectionRepository$connectivity_release(Context context, WifiManager wifiManager, WifiConfigurationStore wifiConfigurationStore, CoroutineDispatcher coroutineDispatcher, ConnectivityLogger connectivityLogger) {
        // A null from the module is caught by checkNotNullFromProvides before the cast to
        // WifiConnectionRepository.
        return (WifiConnectionRepository) Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesWifiConnectionRepository$connectivity_release(context, wifiManager, wifiConfigurationStore, coroutineDispatcher, connectivityLogger));
    }

    @Override // tr.Provider
    public WifiConnectionRepository get() {
        // All five Providers are asked in parameter order on every call, with the logger last, so
        // the logger is obtained each time before the module runs. The returned repository is not
        // stored here.
        return providesWifiConnectionRepository$connectivity_release(this.contextProvider.get(), this.wifiManagerProvider.get(), this.wifiConfigurationStoreProvider.get(), this.coroutineDispatcherProvider.get(), this.connectivityLoggerProvider.get());
    }
}
