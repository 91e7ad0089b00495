/*
 * Builds Terminal from five sources: the terminal and offline listener proxies, the terminal
 * session, the connection-token repository and the simulator configuration repository. The
 * constructor and create only store the sources. Every get reads all five and passes the results
 * through newInstance to the Terminal constructor, so each get call yields a new Terminal.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository;
import com.stripe.stripeterminal.internal.common.callable.ProxyOfflineListener;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSession;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;

import dp.d_2;

import tr.a_2;

public final class Terminal_Factory implements d_2<Terminal> {
  private final a_2<ProxyTerminalListener> proxyTerminalListenerProvider;

  private final a_2<TerminalSession> terminalSessionProvider;

  /**
   * Named tokenManagerProvider but typed ConnectionTokenRepository; the value it yields fills
   * Terminal's tokenManager parameter.
   */
  private final a_2<ConnectionTokenRepository> tokenManagerProvider;

  /**
   * DefaultOfflineConfigHelper_Factory also takes a ProxyOfflineListener. Whether both receive one
   * shared listener depends on the source each factory is given.
   */
  private final a_2<ProxyOfflineListener> proxyOfflineListenerProvider;

  private final a_2<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider;

  public Terminal_Factory(a_2<ProxyTerminalListener> proxyTerminalListenerProvider,
      a_2<TerminalSession> terminalSessionProvider,
      a_2<ConnectionTokenRepository> tokenManagerProvider,
      a_2<ProxyOfflineListener> proxyOfflineListenerProvider,
      a_2<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider) {
    this.proxyTerminalListenerProvider = proxyTerminalListenerProvider;
    this.terminalSessionProvider = terminalSessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.proxyOfflineListenerProvider = proxyOfflineListenerProvider;
    this.simulatorConfigurationRepositoryProvider = simulatorConfigurationRepositoryProvider;
  }

  @Override
  public Terminal get() {
    // Sources are read in constructor order, terminal listener proxy first and simulator
    // configuration last. A source that throws aborts get before any Terminal is built.
    return newInstance(proxyTerminalListenerProvider.get(), terminalSessionProvider.get(), tokenManagerProvider.get(), proxyOfflineListenerProvider.get(), simulatorConfigurationRepositoryProvider.get());
  }

  public static Terminal_Factory create(
      a_2<ProxyTerminalListener> proxyTerminalListenerProvider,
      a_2<TerminalSession> terminalSessionProvider,
      a_2<ConnectionTokenRepository> tokenManagerProvider,
      a_2<ProxyOfflineListener> proxyOfflineListenerProvider,
      a_2<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider) {
    return new Terminal_Factory(proxyTerminalListenerProvider, terminalSessionProvider, tokenManagerProvider, proxyOfflineListenerProvider, simulatorConfigurationRepositoryProvider);
  }

  /**
   * Lets callers that hold already-resolved values build a Terminal without a factory instance;
   * arguments go through to the constructor unchanged and in the same order.
   */
  public static Terminal newInstance(ProxyTerminalListener proxyTerminalListener,
      TerminalSession terminalSession, ConnectionTokenRepository tokenManager,
      ProxyOfflineListener proxyOfflineListener,
      SimulatorConfigurationRepository simulatorConfigurationRepository) {
    return new Terminal(proxyTerminalListener, terminalSession, tokenManager, proxyOfflineListener, simulatorConfigurationRepository);
  }
}
