/*
 * Builds IpReaderController objects from six held sources: the API client, the JackRabbit API
 * service resolver, the remote-reader request context provider, the JackRabbit request factory,
 * the feature flags repository and a dispatcher. Each get() call reads every source, casts its
 * value to the matching parameter type and hands all six to newInstance, which constructs a new
 * controller. create and the constructor only store the sources; nothing is read from them until
 * get().
 */
package com.stripe.stripeterminal.internal.common.remotereadercontrollers;

import com.stripe.core.crpcclient.CrpcServiceResolver;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.proto.api.sdk.JackRabbitApi;
import com.stripe.stripeterminal.internal.common.api.ApiClient;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider;

import dp.d_2;

import fv.g0_2;

import tr.a_2;

public final class IpReaderController_Factory implements d_2 {
  private final a_2 apiClientProvider;

  private final a_2 jackrabbitApiResolverProvider;

  /**
   * Its get() result is cast to RemoteReaderRequestContextProvider; the field itself is only the
   * source of that object.
   */
  private final a_2 requestContextProvider;

  private final a_2 apiRequestFactoryProvider;

  private final a_2 featureFlagsRepositoryProvider;

  private final a_2 ioCoroutineDispatcherProvider;

  public IpReaderController_Factory(a_2 apiClientProvider,
      a_2 jackrabbitApiResolverProvider,
      a_2 requestContextProvider,
      a_2 apiRequestFactoryProvider,
      a_2 featureFlagsRepositoryProvider,
      a_2 ioCoroutineDispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.jackrabbitApiResolverProvider = jackrabbitApiResolverProvider;
    this.requestContextProvider = requestContextProvider;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
  }

  /**
   * The resolver is cast to the raw CrpcServiceResolver type, so its JackRabbitApi type argument
   * is not checked at runtime; only later use of the resolver would reveal a mismatch.
   */
  @Override
  public IpReaderController get() {
    return newInstance((ApiClient) apiClientProvider.get(), (CrpcServiceResolver) jackrabbitApiResolverProvider.get(), (RemoteReaderRequestContextProvider) requestContextProvider.get(), (JackRabbitApiRequestFactory) apiRequestFactoryProvider.get(), (FeatureFlagsRepository) featureFlagsRepositoryProvider.get(), (g0_2) ioCoroutineDispatcherProvider.get());
  }

  public static IpReaderController_Factory create(a_2 apiClientProvider,
      a_2 jackrabbitApiResolverProvider,
      a_2 requestContextProvider,
      a_2 apiRequestFactoryProvider,
      a_2 featureFlagsRepositoryProvider,
      a_2 ioCoroutineDispatcherProvider) {
    return new IpReaderController_Factory(apiClientProvider, jackrabbitApiResolverProvider, requestContextProvider, apiRequestFactoryProvider, featureFlagsRepositoryProvider, ioCoroutineDispatcherProvider);
  }

  /**
   * Arguments go in the same order as the controller constructor's six parameters, with the
   * dispatcher last.
   */
  public static IpReaderController newInstance(ApiClient apiClient,
      CrpcServiceResolver<JackRabbitApi> jackrabbitApiResolver,
      RemoteReaderRequestContextProvider requestContextProvider,
      JackRabbitApiRequestFactory apiRequestFactory,
      FeatureFlagsRepository featureFlagsRepository, g0_2 ioCoroutineDispatcher) {
    return new IpReaderController(apiClient, jackrabbitApiResolver, requestContextProvider, apiRequestFactory, featureFlagsRepository, ioCoroutineDispatcher);
  }
}
