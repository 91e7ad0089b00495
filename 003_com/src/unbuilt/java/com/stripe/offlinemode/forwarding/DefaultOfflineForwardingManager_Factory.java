/*
 * Builds DefaultOfflineForwardingManager instances from ten inputs: the forwarding API client, the
 * offline repository, a network connectivity Flow, a coroutine dispatcher, an OfflineListener, a
 * network status provider, the forwarding delay calculator, the offline config helper, a Clock and
 * an end-to-end HealthLogger. get() resolves nine of these providers and hands the results to
 * newInstance, which calls the manager's constructor. The network status provider is passed
 * through unresolved, so the manager decides when to read it. Each get() constructs a new manager,
 * and this factory caches nothing.
 */
package com.stripe.offlinemode.forwarding;

import com.stripe.core.logging.HealthLogger;
import com.stripe.core.time.Clock;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.offlinemode.storage.OfflineRepository;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.EndToEndScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;
import com.stripe.stripeterminal.external.callable.OfflineListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

public final class DefaultOfflineForwardingManager_Factory implements Factory<DefaultOfflineForwardingManager> {
  private final Provider<OfflineForwardingApiClient> apiClientProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  /**
   * Declared with the raw Flow type, so the element type of the connectivity stream is not fixed
   * at this level.
   */
  private final Provider<Flow> networkConnectivityFlowProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<OfflineListener> listenerProvider;

  /**
   * This raw Provider is never resolved by this factory; it is handed to the manager, which can
   * call get() on it whenever it needs the current status.
   */
  private final Provider networkStatusProvider;

  private final Provider<OfflineForwardingDelayCalculator> offlineForwardingDelayCalculatorProvider;

  private final Provider<OfflineConfigHelper> offlineConfigHelperProvider;

  private final Provider<Clock> clockProvider;

  /**
   * The generic parameters tie this logger to the offline domain with EndToEndScope, which
   * separates it from the StageScope logger used by the payment service factory.
   */
  private final Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, EndToEndScope, EndToEndScope.Builder>> endToEndLoggerProvider;

  public DefaultOfflineForwardingManager_Factory(
      Provider<OfflineForwardingApiClient> apiClientProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<Flow> networkConnectivityFlowProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OfflineListener> listenerProvider,
      Provider networkStatusProvider,
      Provider<OfflineForwardingDelayCalculator> offlineForwardingDelayCalculatorProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<Clock> clockProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, EndToEndScope, EndToEndScope.Builder>> endToEndLoggerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.networkConnectivityFlowProvider = networkConnectivityFlowProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.listenerProvider = listenerProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.offlineForwardingDelayCalculatorProvider = offlineForwardingDelayCalculatorProvider;
    this.offlineConfigHelperProvider = offlineConfigHelperProvider;
    this.clockProvider = clockProvider;
    this.endToEndLoggerProvider = endToEndLoggerProvider;
  }

  @Override
  public DefaultOfflineForwardingManager get() {
    // Arguments are evaluated left to right, so providers are queried in this order;
    // networkStatusProvider is passed without get(), so its value is not read at construction
    // time.
    return newInstance(apiClientProvider.get(), offlineRepositoryProvider.get(), networkConnectivityFlowProvider.get(), dispatcherProvider.get(), listenerProvider.get(), networkStatusProvider, offlineForwardingDelayCalculatorProvider.get(), offlineConfigHelperProvider.get(), clockProvider.get(), endToEndLoggerProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static DefaultOfflineForwardingManager_Factory create(
      Provider<OfflineForwardingApiClient> apiClientProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<Flow> networkConnectivityFlowProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OfflineListener> listenerProvider,
      Provider networkStatusProvider,
      Provider<OfflineForwardingDelayCalculator> offlineForwardingDelayCalculatorProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<Clock> clockProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, EndToEndScope, EndToEndScope.Builder>> endToEndLoggerProvider) {
    return new DefaultOfflineForwardingManager_Factory(apiClientProvider, offlineRepositoryProvider, networkConnectivityFlowProvider, dispatcherProvider, listenerProvider, networkStatusProvider, offlineForwardingDelayCalculatorProvider, offlineConfigHelperProvider, clockProvider, endToEndLoggerProvider);
  }

  /**
   * Takes the resolved dependencies plus the still-unresolved network status provider, and makes
   * no null checks before calling the constructor.
   */
  public static DefaultOfflineForwardingManager newInstance(
      OfflineForwardingApiClient apiClient, OfflineRepository offlineRepository,
      Flow networkConnectivityFlow, CoroutineDispatcher dispatcher,
      OfflineListener listener, Provider networkStatusProvider,
      OfflineForwardingDelayCalculator offlineForwardingDelayCalculator,
      OfflineConfigHelper offlineConfigHelper, Clock clock,
      HealthLogger<OfflineDomain, OfflineDomain.Builder, EndToEndScope, EndToEndScope.Builder> endToEndLogger) {
    return new DefaultOfflineForwardingManager(apiClient, offlineRepository, networkConnectivityFlow, dispatcher, listener, networkStatusProvider, offlineForwardingDelayCalculator, offlineConfigHelper, clock, endToEndLogger);
  }
}
