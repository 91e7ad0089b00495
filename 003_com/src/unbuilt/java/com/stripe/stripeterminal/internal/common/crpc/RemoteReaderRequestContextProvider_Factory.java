/*
 * Builds RemoteReaderRequestContextProvider objects from two held sources, application information
 * and the terminal status manager. create and the constructor are equivalent, and neither caches
 * anything.
 */
package com.stripe.stripeterminal.internal.common.crpc;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

import dp.d_2;

import tr.a_2;

public final class RemoteReaderRequestContextProvider_Factory implements d_2 {
  private final a_2 appInfoProvider;

  private final a_2 terminalStatusManagerProvider;

  public RemoteReaderRequestContextProvider_Factory(
      a_2 appInfoProvider,
      a_2 terminalStatusManagerProvider) {
    this.appInfoProvider = appInfoProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  /**
   * Each call reads both sources again and returns a new provider. A source yielding the wrong
   * type throws ClassCastException before construction.
   */
  @Override
  public RemoteReaderRequestContextProvider get() {
    return newInstance((ApplicationInformation) appInfoProvider.get(), (TerminalStatusManager) terminalStatusManagerProvider.get());
  }

  public static RemoteReaderRequestContextProvider_Factory create(
      a_2 appInfoProvider,
      a_2 terminalStatusManagerProvider) {
    return new RemoteReaderRequestContextProvider_Factory(appInfoProvider, terminalStatusManagerProvider);
  }

  /**
   * Direct construction path that takes values instead of sources, in the constructor's order: app
   * info first, status manager second.
   */
  public static RemoteReaderRequestContextProvider newInstance(
      ApplicationInformation appInfo, TerminalStatusManager terminalStatusManager) {
    return new RemoteReaderRequestContextProvider(appInfo, terminalStatusManager);
  }
}
