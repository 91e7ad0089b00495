/*
 * Builds a g0_2 from an ExecutorService through TerminalModule, reading the executor from the
 * stored a_2 object each time get() runs and passing the module's result through f_2.d.
 */
package com.stripe.stripeterminal.dagger;

import dp.d_2;
import dp.f_2;

import fv.g0_2;

import java.util.concurrent.ExecutorService;

import tr.a_2;

public final class TerminalModule_ProvideTransactionDispatcherFactory implements d_2<g0_2> {
  private final TerminalModule module;

  private final a_2<ExecutorService> executorProvider;

  public TerminalModule_ProvideTransactionDispatcherFactory(TerminalModule module,
      a_2<ExecutorService> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public g0_2 get() {
    // Each call hands over the executor returned at that moment, so if that object returns
    // different executors, separate calls get results built from different ones.
    return provideTransactionDispatcher(module, executorProvider.get());
  }

  public static TerminalModule_ProvideTransactionDispatcherFactory create(TerminalModule module,
      a_2<ExecutorService> executorProvider) {
    return new TerminalModule_ProvideTransactionDispatcherFactory(module, executorProvider);
  }

  public static g0_2 provideTransactionDispatcher(TerminalModule instance,
      ExecutorService executor) {
    return f_2.d(instance.provideTransactionDispatcher(executor));
  }
}
