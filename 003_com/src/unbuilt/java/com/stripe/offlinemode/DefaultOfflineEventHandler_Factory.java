/*
 * Wires the ten dependencies of a DefaultOfflineEventHandler, among them the offline repository,
 * forwarding manager, config helper and a coroutine dispatcher. The constructor and create() only
 * store one provider per dependency. Nothing is resolved until get() pulls one value from every
 * provider and passes them positionally to newInstance, which calls the handler's constructor. The
 * parameter order is the same in all four places, and each get() produces a separate handler.
 */
package com.stripe.offlinemode;

import com.stripe.core.device.ActiveReaderConfigListener;
import com.stripe.core.time.Clock;
import com.stripe.offlinemode.forwarding.OfflineForwardingManager;
import com.stripe.offlinemode.helpers.OfflineApiLevelChecker;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.offlinemode.storage.OfflineRepository;
import com.stripe.stripeterminal.internal.common.api.PosInfoFactory;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import iv.i_2;

import javax.inject.Provider;

public final class DefaultOfflineEventHandler_Factory implements Factory<DefaultOfflineEventHandler> {
  private final Provider<Clock> clockProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<OfflineIdGenerator> offlineIdGeneratorProvider;

  /**
   * Which dispatcher the handler runs its coroutine work on is decided entirely by the binding
   * behind this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The field is typed ActiveReaderConfigListener; its value goes to the handler's
   * activeReaderConfigRepository parameter.
   */
  private final Provider<ActiveReaderConfigListener> activeReaderConfigRepositoryProvider;

  private final Provider<OfflineApiLevelChecker> offlineApiLevelCheckerProvider;

  private final Provider<PosInfoFactory> posInfoFactoryProvider;

  private final Provider<OfflineForwardingManager> offlineForwardingManagerProvider;

  private final Provider<OfflineConfigHelper> offlineConfigHelperProvider;

  /**
   * Its value becomes the last constructor argument, stripeNetworkStatusFlow, typed as i_2.
   */
  private final Provider<i_2> stripeNetworkStatusFlowProvider;

  /**
   * Only stores the providers; creating this factory resolves no dependency and triggers no
   * construction.
   */
  public DefaultOfflineEventHandler_Factory(Provider<Clock> clockProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<OfflineIdGenerator> offlineIdGeneratorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ActiveReaderConfigListener> activeReaderConfigRepositoryProvider,
      Provider<OfflineApiLevelChecker> offlineApiLevelCheckerProvider,
      Provider<PosInfoFactory> posInfoFactoryProvider,
      Provider<OfflineForwardingManager> offlineForwardingManagerProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<i_2> stripeNetworkStatusFlowProvider) {
    this.clockProvider = clockProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.offlineIdGeneratorProvider = offlineIdGeneratorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.activeReaderConfigRepositoryProvider = activeReaderConfigRepositoryProvider;
    this.offlineApiLevelCheckerProvider = offlineApiLevelCheckerProvider;
    this.posInfoFactoryProvider = posInfoFactoryProvider;
    this.offlineForwardingManagerProvider = offlineForwardingManagerProvider;
    this.offlineConfigHelperProvider = offlineConfigHelperProvider;
    this.stripeNetworkStatusFlowProvider = stripeNetworkStatusFlowProvider;
  }

  /**
   * Each parameter is a Provider with a different type argument, and Provider<A> is not assignable
   * to Provider<B>. A reordering mistake here or in the constructor therefore fails to compile
   * instead of silently swapping values.
   */
  public static DefaultOfflineEventHandler_Factory create(Provider<Clock> clockProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<OfflineIdGenerator> offlineIdGeneratorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ActiveReaderConfigListener> activeReaderConfigRepositoryProvider,
      Provider<OfflineApiLevelChecker> offlineApiLevelCheckerProvider,
      Provider<PosInfoFactory> posInfoFactoryProvider,
      Provider<OfflineForwardingManager> offlineForwardingManagerProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<i_2> stripeNetworkStatusFlowProvider) {
    return new DefaultOfflineEventHandler_Factory(clockProvider, offlineRepositoryProvider, offlineIdGeneratorProvider, dispatcherProvider, activeReaderConfigRepositoryProvider, offlineApiLevelCheckerProvider, posInfoFactoryProvider, offlineForwardingManagerProvider, offlineConfigHelperProvider, stripeNetworkStatusFlowProvider);
  }

  /**
   * Builds the handler from values that are already resolved, bypassing the providers; every call
   * constructs a new DefaultOfflineEventHandler.
   */
  public static DefaultOfflineEventHandler newInstance(Clock clock,
      OfflineRepository offlineRepository, OfflineIdGenerator offlineIdGenerator,
      CoroutineDispatcher dispatcher, ActiveReaderConfigListener activeReaderConfigRepository,
      OfflineApiLevelChecker offlineApiLevelChecker, PosInfoFactory posInfoFactory,
      OfflineForwardingManager offlineForwardingManager,
      OfflineConfigHelper offlineConfigHelper, i_2 stripeNetworkStatusFlow) {
    return new DefaultOfflineEventHandler(clock, offlineRepository, offlineIdGenerator, dispatcher, activeReaderConfigRepository, offlineApiLevelChecker, posInfoFactory, offlineForwardingManager, offlineConfigHelper, stripeNetworkStatusFlow);
  }

  @Override
  public DefaultOfflineEventHandler get() {
    // Providers are queried left to right, clock first and stripeNetworkStatusFlow last. An
    // exception from any of them aborts the call before the handler's constructor runs, and the
    // values already obtained are discarded.
    return newInstance(clockProvider.get(), offlineRepositoryProvider.get(), offlineIdGeneratorProvider.get(), dispatcherProvider.get(), activeReaderConfigRepositoryProvider.get(), offlineApiLevelCheckerProvider.get(), posInfoFactoryProvider.get(), offlineForwardingManagerProvider.get(), offlineConfigHelperProvider.get(), stripeNetworkStatusFlowProvider.get());
  }
}
