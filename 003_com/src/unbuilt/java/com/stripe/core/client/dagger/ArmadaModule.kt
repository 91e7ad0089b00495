/*
 * Builds the Armada service client chain for injection. An Armada-qualified base URL provider
 * feeds one CrpcClient, which also carries the request context provider and the trace-reporting
 * interceptor. That single client backs the ArmadaApi, AuthenticationApi and ReaderEventApi
 * wrappers, and the URL is looked up whenever the client asks for it rather than fixed at
 * construction.
 */
package com.stripe.core.client.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CustomCrpcInterceptor
import com.stripe.core.dagger.Armada
import com.stripe.core.dagger.ReportTraces
import com.stripe.core.environment.EnvironmentProvider
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.event_channel.pub.api.ReaderEventApi
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi
import dw.z_2

object ArmadaModule {
    @Armada
    fun provideServiceUrlProvider(
        environmentProvider: EnvironmentProvider
    ): CrpcClient.BaseUrlProvider = CrpcClient.BaseUrlProvider {
        // The value is read inside the lambda, so each lookup sees the environment that is current
        // at that moment.
        environmentProvider.environment.armadaApiUrl
    }

    @Armada
    fun provideCrpcClient(
        httpClient: z_2,
        @Armada serviceUrlProvider: CrpcClient.BaseUrlProvider,
        crpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        @ReportTraces traceLoggingInterceptor: CustomCrpcInterceptor
    ): CrpcClient {
        return CrpcClient.Builder(httpClient, serviceUrlProvider, crpcRequestContextProvider)
            .addCustomCrpcInterceptor(traceLoggingInterceptor)
            .build()
    }

    fun provideArmadaApi(@Armada crpcClient: CrpcClient): ArmadaApi = ArmadaApi(crpcClient)

    fun provideAuthenticationApi(@Armada crpcClient: CrpcClient): AuthenticationApi =
        AuthenticationApi(crpcClient)

    fun provideReaderEventApi(@Armada crpcClient: CrpcClient): ReaderEventApi =
        ReaderEventApi(crpcClient)
}
