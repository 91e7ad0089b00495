/*
 * Builds PlymouthRequestContextProvider objects from three held sources: an RPC session token
 * provider, application information and the terminal status manager. get() reads all three each
 * time it runs, casts them and passes them to newInstance, which calls the constructor, so every
 * call yields a new context provider.
 */
package com.stripe.stripeterminal.internal.common.crpc;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

import dp.d_2;

import tr.a_2;

public final class PlymouthRequestContextProvider_Factory implements d_2 {
  /**
   * Holds the source whose get() result is cast to RpcSessionTokenProvider, not an
   * RpcSessionTokenProvider itself, despite the field's name.
   */
  private final a_2 rpcSessionTokenProvider;

  private final a_2 appInfoProvider;

  private final a_2 terminalStatusManagerProvider;

  public PlymouthRequestContextProvider_Factory(
      a_2 rpcSessionTokenProvider,
      a_2 appInfoProvider,
      a_2 terminalStatusManagerProvider) {
    this.rpcSessionTokenProvider = rpcSessionTokenProvider;
    this.appInfoProvider = appInfoProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  /**
   * A wrong-typed value from any source throws ClassCastException here, before the constructor
   * runs.
   */
  @Override
  public PlymouthRequestContextProvider get() {
    return newInstance((RpcSessionTokenProvider) rpcSessionTokenProvider.get(), (ApplicationInformation) appInfoProvider.get(), (TerminalStatusManager) terminalStatusManagerProvider.get());
  }

  public static PlymouthRequestContextProvider_Factory create(
      a_2 rpcSessionTokenProvider,
      a_2 appInfoProvider,
      a_2 terminalStatusManagerProvider) {
    return new PlymouthRequestContextProvider_Factory(rpcSessionTokenProvider, appInfoProvider, terminalStatusManagerProvider);
  }

  /**
   * Argument order is session token provider, app info, status manager, matching the
   * constructor's.
   */
  public static PlymouthRequestContextProvider newInstance(
      RpcSessionTokenProvider rpcSessionTokenProvider, ApplicationInformation appInfo,
      TerminalStatusManager terminalStatusManager) {
    return new PlymouthRequestContextProvider(rpcSessionTokenProvider, appInfo, terminalStatusManager);
  }
}
