/*
 * Assembles the CrpcClient request context provider from three inputs: an RpcSessionTokenProvider,
 * the ApplicationInformation and the TerminalStatusManager. get() reads each of the three stored
 * a_2 objects and hands the values to LogModule.INSTANCE through the static method, whose result
 * then passes through f_2.d. Callers that already hold the three values can use the static method
 * to build the provider without a factory instance.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;
import com.stripe.stripeterminal.internal.common.crpc.RpcSessionTokenProvider;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class LogModule_ProvideGatorRequestContextProvider$core_publishFactory implements d_2<CrpcClient.CrpcRequestContextProvider> {
  private final a_2<RpcSessionTokenProvider> rpcSessionTokenProvider;

  private final a_2<ApplicationInformation> appInfoProvider;

  private final a_2<TerminalStatusManager> terminalStatusManagerProvider;

  public LogModule_ProvideGatorRequestContextProvider$core_publishFactory(
      a_2<RpcSessionTokenProvider> rpcSessionTokenProvider,
      a_2<ApplicationInformation> appInfoProvider,
      a_2<TerminalStatusManager> terminalStatusManagerProvider) {
    this.rpcSessionTokenProvider = rpcSessionTokenProvider;
    this.appInfoProvider = appInfoProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  @Override
  public CrpcClient.CrpcRequestContextProvider get() {
    // Java evaluates arguments left to right, so the token provider is fetched before the app
    // information and the status manager, and any side effect of fetching happens in that order.
    return provideGatorRequestContextProvider$core_publish(rpcSessionTokenProvider.get(), appInfoProvider.get(), terminalStatusManagerProvider.get());
  }

  public static LogModule_ProvideGatorRequestContextProvider$core_publishFactory create(
      a_2<RpcSessionTokenProvider> rpcSessionTokenProvider,
      a_2<ApplicationInformation> appInfoProvider,
      a_2<TerminalStatusManager> terminalStatusManagerProvider) {
    return new LogModule_ProvideGatorRequestContextProvider$core_publishFactory(rpcSessionTokenProvider, appInfoProvider, terminalStatusManagerProvider);
  }

  public static CrpcClient.CrpcRequestContextProvider provideGatorRequestContextProvider$core_publish(
      RpcSessionTokenProvider rpcSessionTokenProvider, ApplicationInformation appInfo,
      TerminalStatusManager terminalStatusManager) {
    return f_2.d(LogModule.INSTANCE.provideGatorRequestContextProvider$core_publish(rpcSessionTokenProvider, appInfo, terminalStatusManager));
  }
}
