/*
 * Adapts the context factory to the PaymentCollectionCoordinator.PaymentCollectionContext.Factory
 * interface by forwarding create to the delegate's get with the same three arguments in the same
 * order.
 */
package com.stripe.core.paymentcollection;

import com.stripe.core.currency.Amount;
import com.stripe.core.hardware.paymentcollection.TransactionType;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentCollectionCoordinator_PaymentCollectionContext_Factory_Impl implements PaymentCollectionCoordinator.PaymentCollectionContext.Factory {
  private final PaymentCollectionCoordinator_PaymentCollectionContext_Factory delegateFactory;

  public PaymentCollectionCoordinator_PaymentCollectionContext_Factory_Impl(
      PaymentCollectionCoordinator_PaymentCollectionContext_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentCollectionCoordinator.PaymentCollectionContext create(
      PaymentCollectionListener paymentCollectionListener, Amount amount,
      TransactionType transactionType) {
    return delegateFactory.get(paymentCollectionListener, amount, transactionType);
  }

  /**
   * This static create shares its name with the instance method but returns a Provider.
   * InstanceFactory wraps a single Impl, so every get on that provider returns the same adapter,
   * while each create call on that adapter still builds a new context.
   */
  public static Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> create(
      PaymentCollectionCoordinator_PaymentCollectionContext_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentCollectionCoordinator_PaymentCollectionContext_Factory_Impl(delegateFactory));
  }
}
