/*
 * Builds PaymentCollectionContext objects that combine three values known only at call time (a
 * listener, an amount and a transaction type) with a PaymentCollectionStateMachine taken from an
 * injected provider. It does not implement Dagger's Factory, because its get needs arguments. The
 * Impl class adapts it to the coordinator's Factory interface.
 */
package com.stripe.core.paymentcollection;

import com.stripe.core.currency.Amount;
import com.stripe.core.hardware.paymentcollection.TransactionType;

import javax.inject.Provider;

public final class PaymentCollectionCoordinator_PaymentCollectionContext_Factory {
  private final Provider<PaymentCollectionStateMachine> paymentCollectionStateMachineProvider;

  public PaymentCollectionCoordinator_PaymentCollectionContext_Factory(
      Provider<PaymentCollectionStateMachine> paymentCollectionStateMachineProvider) {
    this.paymentCollectionStateMachineProvider = paymentCollectionStateMachineProvider;
  }

  public PaymentCollectionCoordinator.PaymentCollectionContext get(
      PaymentCollectionListener paymentCollectionListener, Amount amount,
      TransactionType transactionType) {
    // The state machine provider is asked once per call, so each new context receives whatever
    // that provider yields at that moment.
    return newInstance(paymentCollectionListener, amount, transactionType, paymentCollectionStateMachineProvider.get());
  }

  public static PaymentCollectionCoordinator_PaymentCollectionContext_Factory create(
      Provider<PaymentCollectionStateMachine> paymentCollectionStateMachineProvider) {
    return new PaymentCollectionCoordinator_PaymentCollectionContext_Factory(paymentCollectionStateMachineProvider);
  }

  public static PaymentCollectionCoordinator.PaymentCollectionContext newInstance(
      PaymentCollectionListener paymentCollectionListener, Amount amount,
      TransactionType transactionType,
      PaymentCollectionStateMachine paymentCollectionStateMachine) {
    return new PaymentCollectionCoordinator.PaymentCollectionContext(paymentCollectionListener, amount, transactionType, paymentCollectionStateMachine);
  }
}
