/*
 * Produces a CrpcClient by resolving an OkHttpClient, a base URL provider, a request context
 * provider and a custom interceptor, then passing them to ArmadaModule. All four providers are
 * resolved again on each get call. The static provide method checks the module's result for null
 * before returning it.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ArmadaModule_ProvideCrpcClientFactory implements Factory {
    private final Provider crpcRequestContextProvider;
    private final Provider httpClientProvider;
    /**
     * Holds the CrpcClient.BaseUrlProvider; the field name differs from the type, and get casts
     * the resolved value to that type.
     */
    private final Provider serviceUrlProvider;
    /**
     * Only the CustomCrpcInterceptor type is checked, by the cast in get; whatever the binding
     * supplies becomes the client's custom interceptor.
     */
    private final Provider traceLoggingInterceptorProvider;

    public ArmadaModule_ProvideCrpcClientFactory(Provider httpClientProvider, Provider serviceUrlProvider, Provider crpcRequestContextProvider, Provider traceLoggingInterceptorProvider) {
        this.httpClientProvider = httpClientProvider;
        this.serviceUrlProvider = serviceUrlProvider;
        this.crpcRequestContextProvider = crpcRequestContextProvider;
        this.traceLoggingInterceptorProvider = traceLoggingInterceptorProvider;
    }

    public static ArmadaModule_ProvideCrpcClientFactory create(Provider httpClientProvider, Provider serviceUrlProvider, Provider crpcRequestContextProvider, Provider traceLoggingInterceptorProvider) {
        return new ArmadaModule_ProvideCrpcClientFactory(httpClientProvider, serviceUrlProvider, crpcRequestContextProvider, traceLoggingInterceptorProvider);
    }

    /**
     * The module receives the HTTP client, URL provider, request context provider and interceptor
     * in this order. A null return triggers a NullPointerException from checkNotNullFromProvides.
     */
    public static CrpcClient provideCrpcClient(OkHttpClient httpClient, CrpcClient.BaseUrlProvider baseUrlProvider, CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider, CustomCrpcInterceptor customCrpcInterceptor) {
        return (CrpcClient) Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideCrpcClient(httpClient, baseUrlProvider, crpcRequestContextProvider, customCrpcInterceptor));
    }

    @Override
    public CrpcClient get() {
        // Resolution and casts follow the constructor order; a provider bound to the wrong type
        // fails here with a ClassCastException.
        return provideCrpcClient((OkHttpClient) this.httpClientProvider.get(), (CrpcClient.BaseUrlProvider) this.serviceUrlProvider.get(), (CrpcClient.CrpcRequestContextProvider) this.crpcRequestContextProvider.get(), (CustomCrpcInterceptor) this.traceLoggingInterceptorProvider.get());
    }
}
