/*
 * Builds DefaultOfflineForwardingApiClient instances from five dependencies: the offline payment
 * and connection services, a connection token provider, a forwarding delay calculator and a
 * location handler. get() resolves each provider in constructor order and passes the results to
 * newInstance, which calls the constructor directly. create() only wraps the providers, so no
 * dependency is requested until get() runs. Nothing is cached, so every get() returns a new
 * client.
 */
package com.stripe.offlinemode.forwarding;

import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.internal.common.LocationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultOfflineForwardingApiClient_Factory implements Factory<DefaultOfflineForwardingApiClient> {
  /**
   * Each field holds a provider rather than a value, which leaves scoping to the component and
   * delays obtaining each dependency until get().
   */
  private final Provider<OfflinePaymentService> offlinePaymentServiceProvider;

  private final Provider<OfflineConnectionService> offlineConnectionServiceProvider;

  private final Provider<ConnectionTokenProvider> connectionTokenProvider;

  private final Provider<OfflineForwardingDelayCalculator> offlineForwardingDelayCalculatorProvider;

  private final Provider<LocationHandler> locationHandlerProvider;

  public DefaultOfflineForwardingApiClient_Factory(
      Provider<OfflinePaymentService> offlinePaymentServiceProvider,
      Provider<OfflineConnectionService> offlineConnectionServiceProvider,
      Provider<ConnectionTokenProvider> connectionTokenProvider,
      Provider<OfflineForwardingDelayCalculator> offlineForwardingDelayCalculatorProvider,
      Provider<LocationHandler> locationHandlerProvider) {
    this.offlinePaymentServiceProvider = offlinePaymentServiceProvider;
    this.offlineConnectionServiceProvider = offlineConnectionServiceProvider;
    this.connectionTokenProvider = connectionTokenProvider;
    this.offlineForwardingDelayCalculatorProvider = offlineForwardingDelayCalculatorProvider;
    this.locationHandlerProvider = locationHandlerProvider;
  }

  @Override
  public DefaultOfflineForwardingApiClient get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order; if
    // one throws, the later providers are not called and no client is built.
    return newInstance(offlinePaymentServiceProvider.get(), offlineConnectionServiceProvider.get(), connectionTokenProvider.get(), offlineForwardingDelayCalculatorProvider.get(), locationHandlerProvider.get());
  }

  public static DefaultOfflineForwardingApiClient_Factory create(
      Provider<OfflinePaymentService> offlinePaymentServiceProvider,
      Provider<OfflineConnectionService> offlineConnectionServiceProvider,
      Provider<ConnectionTokenProvider> connectionTokenProvider,
      Provider<OfflineForwardingDelayCalculator> offlineForwardingDelayCalculatorProvider,
      Provider<LocationHandler> locationHandlerProvider) {
    return new DefaultOfflineForwardingApiClient_Factory(offlinePaymentServiceProvider, offlineConnectionServiceProvider, connectionTokenProvider, offlineForwardingDelayCalculatorProvider, locationHandlerProvider);
  }

  /**
   * Takes dependencies that are already resolved and makes no null checks, unlike the
   * module-backed factories; the argument order matches the client constructor.
   */
  public static DefaultOfflineForwardingApiClient newInstance(
      OfflinePaymentService offlinePaymentService, OfflineConnectionService offlineConnectionService,
      ConnectionTokenProvider connectionTokenProvider,
      OfflineForwardingDelayCalculator offlineForwardingDelayCalculator,
      LocationHandler locationHandler) {
    return new DefaultOfflineForwardingApiClient(offlinePaymentService, offlineConnectionService, connectionTokenProvider, offlineForwardingDelayCalculator, locationHandler);
  }
}
