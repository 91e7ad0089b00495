/*
 * Produces a ConnectivityLogger by handing a ConnectivityRepository, a WifiConfigurationStore, a
 * TraceLogger and a CoroutineDispatcher to ConnectivityModule.INSTANCE.provideConnectivityLogger.
 * The four inputs are kept as Providers and resolved only in get(), so constructing the factory
 * touches none of them. The static provideConnectivityLogger accepts already-resolved values
 * directly.
 */
package com.stripe.core.connectivity.dagger;

import com.stripe.core.connectivity.ConnectivityLogger;
import com.stripe.core.connectivity.ConnectivityRepository;
import com.stripe.core.connectivity.WifiConfigurationStore;
import com.stripe.core.logging.TraceLogger;

import dp.Factory;
import dp.Preconditions;

import fv.CoroutineDispatcher;

import tr.Provider;

public final class ConnectivityModule_ProvideConnectivityLoggerFactory implements Factory<ConnectivityLogger> {
    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final Provider<TraceLogger> traceLoggerProvider;
    private final Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider;

    /**
     * The parameters run repository, Wi-Fi store, trace logger, dispatcher, and create and
     * provideConnectivityLogger expect the same order. The fields are declared in a different
     * order, so wiring code must follow the parameters.
     */
    public ConnectivityModule_ProvideConnectivityLoggerFactory(Provider<ConnectivityRepository> connectivityRepositoryProvider, Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider, Provider<TraceLogger> traceLoggerProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.wifiConnectConfigurationStoreProvider = wifiConnectConfigurationStoreProvider;
        this.traceLoggerProvider = traceLoggerProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    public static ConnectivityModule_ProvideConnectivityLoggerFactory create(Provider<ConnectivityRepository> connectivityRepositoryProvider, Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider, Provider<TraceLogger> traceLoggerProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new ConnectivityModule_ProvideConnectivityLoggerFactory(connectivityRepositoryProvider, wifiConnectConfigurationStoreProvider, traceLoggerProvider, coroutineDispatcherProvider);
    }

    public static ConnectivityLogger provideConnectivityLogger(ConnectivityRepository connectivityRepository, WifiConfigurationStore wifiConfigurationStore, TraceLogger traceLogger, CoroutineDispatcher coroutineDispatcher) {
        // The module's return value is checked by checkNotNullFromProvides before the cast, so the
        // check sits between the module and every caller of this method.
        return (ConnectivityLogger) Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideConnectivityLogger(connectivityRepository, wifiConfigurationStore, traceLogger, coroutineDispatcher));
    }

    @Override // tr.Provider
    public ConnectivityLogger get() {
        // Every get() resolves all four Providers in parameter order and asks the module again,
        // and no logger is cached here. The Wi-Fi connection repository factory in this package
        // takes a ConnectivityLogger Provider as one of its inputs.
        return provideConnectivityLogger(this.connectivityRepositoryProvider.get(), this.wifiConnectConfigurationStoreProvider.get(), this.traceLoggerProvider.get(), this.coroutineDispatcherProvider.get());
    }
}
