/*
 * Builds PaymentCollectionStateMachine objects from five providers: an event delegate, event
 * loggers, a coroutine dispatcher, the motoTransactionsEnabled flag and a ManualEntryStateMachine.
 * The constructor and create only store the providers. get resolves each provider in argument
 * order and passes the results to newInstance, which calls the state machine's constructor. The
 * context factory takes its state machine from a Provider of this same type each time it builds a
 * context.
 */
package com.stripe.core.paymentcollection;

import com.stripe.core.paymentcollection.manualentry.ManualEntryStateMachine;
import com.stripe.core.paymentcollection.metrics.EventLoggers;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class PaymentCollectionStateMachine_Factory implements Factory<PaymentCollectionStateMachine> {
  private final Provider<PaymentCollectionEventDelegate> eventDelegateProvider;

  private final Provider<EventLoggers> eventLoggersProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * A boxed Boolean provider whose value is unboxed when get passes it to newInstance's boolean
   * parameter. A null from this provider makes get throw NullPointerException before any state
   * machine is built.
   */
  private final Provider<Boolean> motoTransactionsEnabledProvider;

  private final Provider<ManualEntryStateMachine> manualEntryStateMachineProvider;

  public PaymentCollectionStateMachine_Factory(
      Provider<PaymentCollectionEventDelegate> eventDelegateProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Boolean> motoTransactionsEnabledProvider,
      Provider<ManualEntryStateMachine> manualEntryStateMachineProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
    this.eventLoggersProvider = eventLoggersProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.motoTransactionsEnabledProvider = motoTransactionsEnabledProvider;
    this.manualEntryStateMachineProvider = manualEntryStateMachineProvider;
  }

  @Override
  public PaymentCollectionStateMachine get() {
    // Each call builds a new state machine. The manual entry state machine and the other values
    // are fetched again on every call, so whether instances share them depends on how those
    // providers are bound.
    return newInstance(eventDelegateProvider.get(), eventLoggersProvider.get(), coroutineDispatcherProvider.get(), motoTransactionsEnabledProvider.get(), manualEntryStateMachineProvider.get());
  }

  public static PaymentCollectionStateMachine_Factory create(
      Provider<PaymentCollectionEventDelegate> eventDelegateProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Boolean> motoTransactionsEnabledProvider,
      Provider<ManualEntryStateMachine> manualEntryStateMachineProvider) {
    return new PaymentCollectionStateMachine_Factory(eventDelegateProvider, eventLoggersProvider, coroutineDispatcherProvider, motoTransactionsEnabledProvider, manualEntryStateMachineProvider);
  }

  public static PaymentCollectionStateMachine newInstance(
      PaymentCollectionEventDelegate eventDelegate, EventLoggers eventLoggers,
      CoroutineDispatcher coroutineDispatcher, boolean motoTransactionsEnabled,
      ManualEntryStateMachine manualEntryStateMachine) {
    return new PaymentCollectionStateMachine(eventDelegate, eventLoggers, coroutineDispatcher, motoTransactionsEnabled, manualEntryStateMachine);
  }
}
