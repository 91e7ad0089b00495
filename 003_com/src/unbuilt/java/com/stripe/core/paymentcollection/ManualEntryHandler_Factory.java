/*
 * Builds ManualEntryHandler objects from two dependencies, a CoroutineScope and a
 * ManualEntryStateMachine. get() resolves both through their providers and passes them to
 * newInstance, which calls the handler's constructor directly.
 */
package com.stripe.core.paymentcollection;

import com.stripe.core.paymentcollection.manualentry.ManualEntryStateMachine;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class ManualEntryHandler_Factory implements Factory<ManualEntryHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * The state machine is looked up through its own Provider, so the handler gets whatever instance
   * that provider returns at each get().
   */
  private final Provider<ManualEntryStateMachine> manualEntryStateMachineProvider;

  public ManualEntryHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ManualEntryStateMachine> manualEntryStateMachineProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.manualEntryStateMachineProvider = manualEntryStateMachineProvider;
  }

  @Override
  public ManualEntryHandler get() {
    // The scope is resolved before the state machine, following Java's left-to-right argument
    // order, and each call builds a new handler.
    return newInstance(coroutineScopeProvider.get(), manualEntryStateMachineProvider.get());
  }

  public static ManualEntryHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ManualEntryStateMachine> manualEntryStateMachineProvider) {
    return new ManualEntryHandler_Factory(coroutineScopeProvider, manualEntryStateMachineProvider);
  }

  /**
   * Static, so a handler can be built from a scope and state machine already in hand without a
   * factory instance.
   */
  public static ManualEntryHandler newInstance(CoroutineScope coroutineScope,
      ManualEntryStateMachine manualEntryStateMachine) {
    return new ManualEntryHandler(coroutineScope, manualEntryStateMachine);
  }
}
