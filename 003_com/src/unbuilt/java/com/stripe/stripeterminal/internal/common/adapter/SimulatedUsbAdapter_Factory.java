/*
 * Builds SimulatedUsbAdapter objects from seven held dependency sources. The constructor or the
 * static create stores them. Each get() call asks every source for its value, casts it to the
 * matching adapter parameter type and passes all seven to newInstance, which calls the adapter
 * constructor. newInstance can also be called directly with ready values, skipping the sources.
 */
package com.stripe.stripeterminal.internal.common.adapter;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.api.ApiClient;
import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

import dp.d_2;

import fv.g0_2;

import tr.a_2;

public final class SimulatedUsbAdapter_Factory implements d_2 {
  /**
   * Sources are stored without checks. A null one only fails, with a NullPointerException, when
   * get() reads it. A source yielding the wrong type fails there with a ClassCastException.
   */
  private final a_2 clockProvider;

  private final a_2 dispatcherProvider;

  private final a_2 simulatorConfigurationRepositoryProvider;

  private final a_2 statusManagerProvider;

  private final a_2 apiClientProvider;

  private final a_2 applicationInformationProvider;

  private final a_2 bbposReaderInfoFactoryProvider;

  public SimulatedUsbAdapter_Factory(a_2 clockProvider,
      a_2 dispatcherProvider,
      a_2 simulatorConfigurationRepositoryProvider,
      a_2 statusManagerProvider,
      a_2 apiClientProvider,
      a_2 applicationInformationProvider,
      a_2 bbposReaderInfoFactoryProvider) {
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.simulatorConfigurationRepositoryProvider = simulatorConfigurationRepositoryProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.applicationInformationProvider = applicationInformationProvider;
    this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
  }

  /**
   * Builds a new adapter on every call. All seven sources are read again each time, in the
   * constructor's argument order, clock first and BBPOS reader info factory last.
   */
  @Override
  public SimulatedUsbAdapter get() {
    return newInstance((Clock) clockProvider.get(), (g0_2) dispatcherProvider.get(), (SimulatorConfigurationRepository) simulatorConfigurationRepositoryProvider.get(), (TerminalStatusManager) statusManagerProvider.get(), (ApiClient) apiClientProvider.get(), (ApplicationInformation) applicationInformationProvider.get(), (BbposReaderInfoFactory) bbposReaderInfoFactoryProvider.get());
  }

  /**
   * Returns a fresh factory on each call, with no caching, the same as calling the constructor.
   */
  public static SimulatedUsbAdapter_Factory create(a_2 clockProvider,
      a_2 dispatcherProvider,
      a_2 simulatorConfigurationRepositoryProvider,
      a_2 statusManagerProvider,
      a_2 apiClientProvider,
      a_2 applicationInformationProvider,
      a_2 bbposReaderInfoFactoryProvider) {
    return new SimulatedUsbAdapter_Factory(clockProvider, dispatcherProvider, simulatorConfigurationRepositoryProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider, bbposReaderInfoFactoryProvider);
  }

  /**
   * Arguments are passed by position, so their order here must match the SimulatedUsbAdapter
   * constructor's.
   */
  public static SimulatedUsbAdapter newInstance(Clock clock, g0_2 dispatcher,
      SimulatorConfigurationRepository simulatorConfigurationRepository,
      TerminalStatusManager statusManager, ApiClient apiClient,
      ApplicationInformation applicationInformation, BbposReaderInfoFactory bbposReaderInfoFactory) {
    return new SimulatedUsbAdapter(clock, dispatcher, simulatorConfigurationRepository, statusManager, apiClient, applicationInformation, bbposReaderInfoFactory);
  }
}
