/*
 * Assembles a CrpcClient from four collaborators: an OkHttpClient, a base-URL provider, a
 * request-context provider and a custom interceptor. They go to
 * WardenModule.INSTANCE.provideCrpcClient. Each collaborator is held as a Provider and resolved
 * only when get() runs, so building this factory asks for none of them. A caller that already
 * holds all four values can use the static provideCrpcClient and skip the Providers.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;

import dp.Factory;
import dp.Preconditions;

import dw.OkHttpClient;

import tr.Provider;

public final class WardenModule_ProvideCrpcClientFactory implements Factory<CrpcClient> {
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;
    private final Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider;
    private final Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider;

    /**
     * The parameter order (HTTP client, base URL, request context, interceptor) differs from the
     * order the fields are declared in. create, this constructor and provideCrpcClient all share
     * the parameter order, so wiring code must follow the parameters, not the fields.
     */
    public WardenModule_ProvideCrpcClientFactory(Provider<OkHttpClient> httpClientProvider, Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider, Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider, Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider) {
        this.httpClientProvider = httpClientProvider;
        this.serviceUrlProvider = serviceUrlProvider;
        this.crpcRequestContextProvider = crpcRequestContextProvider;
        this.traceLoggingInterceptorProvider = traceLoggingInterceptorProvider;
    }

    public static WardenModule_ProvideCrpcClientFactory create(Provider<OkHttpClient> httpClientProvider, Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider, Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider, Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider) {
        return new WardenModule_ProvideCrpcClientFactory(httpClientProvider, serviceUrlProvider, crpcRequestContextProvider, traceLoggingInterceptorProvider);
    }

    public static CrpcClient provideCrpcClient(OkHttpClient httpClient, CrpcClient.BaseUrlProvider baseUrlProvider, CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider, CustomCrpcInterceptor customCrpcInterceptor) {
        // The module's return value passes through checkNotNullFromProvides before the cast, so
        // this method is the single place where that check happens.
        return (CrpcClient) Preconditions.checkNotNullFromProvides(WardenModule.INSTANCE.provideCrpcClient(httpClient, baseUrlProvider, crpcRequestContextProvider, customCrpcInterceptor));
    }

    @Override // tr.Provider
    public CrpcClient get() {
        // The Providers are resolved left to right in that same parameter order, and each is asked
        // again on every call. The resulting client is not kept, so every get() goes back to the
        // module.
        return provideCrpcClient(this.httpClientProvider.get(), this.serviceUrlProvider.get(), this.crpcRequestContextProvider.get(), this.traceLoggingInterceptorProvider.get());
    }
}
