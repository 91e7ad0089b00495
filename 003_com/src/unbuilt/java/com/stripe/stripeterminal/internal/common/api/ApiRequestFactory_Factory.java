/*
 * Builds ApiRequestFactory objects from three held sources: the POS info factory, the location
 * handler and the status manager. get() reads each source on every call, casts the values and
 * hands them to newInstance, which calls the constructor.
 */
package com.stripe.stripeterminal.internal.common.api;

import com.stripe.stripeterminal.internal.common.LocationHandler;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dp.d_2;

import tr.a_2;

public final class ApiRequestFactory_Factory implements d_2 {
  private final a_2 posInfoFactoryProvider;

  private final a_2 locationHandlerProvider;

  private final a_2 statusManagerProvider;

  public ApiRequestFactory_Factory(a_2 posInfoFactoryProvider,
      a_2 locationHandlerProvider,
      a_2 statusManagerProvider) {
    this.posInfoFactoryProvider = posInfoFactoryProvider;
    this.locationHandlerProvider = locationHandlerProvider;
    this.statusManagerProvider = statusManagerProvider;
  }

  /**
   * A source returning another type fails here with a ClassCastException. A null source field
   * fails here with a NullPointerException, not at construction.
   */
  @Override
  public ApiRequestFactory get() {
    return newInstance((PosInfoFactory) posInfoFactoryProvider.get(), (LocationHandler) locationHandlerProvider.get(), (TerminalStatusManager) statusManagerProvider.get());
  }

  public static ApiRequestFactory_Factory create(a_2 posInfoFactoryProvider,
      a_2 locationHandlerProvider,
      a_2 statusManagerProvider) {
    return new ApiRequestFactory_Factory(posInfoFactoryProvider, locationHandlerProvider, statusManagerProvider);
  }

  /**
   * Usable without sources when the three values are already at hand; their order matches the
   * constructor's.
   */
  public static ApiRequestFactory newInstance(PosInfoFactory posInfoFactory,
      LocationHandler locationHandler, TerminalStatusManager statusManager) {
    return new ApiRequestFactory(posInfoFactory, locationHandler, statusManager);
  }
}
