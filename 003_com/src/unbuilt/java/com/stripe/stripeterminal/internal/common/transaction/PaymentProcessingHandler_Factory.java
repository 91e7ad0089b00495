/*
 * Produces PaymentProcessingHandler objects that need no dependencies. create() returns the one
 * factory held in InstanceHolder, and each get() call constructs a new handler.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import factory.Factory;

public final class PaymentProcessingHandler_Factory implements Factory<PaymentProcessingHandler> {
  @Override
  public PaymentProcessingHandler get() {
    return newInstance();
  }

  public static PaymentProcessingHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentProcessingHandler newInstance() {
    return new PaymentProcessingHandler();
  }

  /**
   * The JVM creates the held factory once, when create() first uses this class.
   */
  public static final class InstanceHolder {
    private static final PaymentProcessingHandler_Factory INSTANCE = new PaymentProcessingHandler_Factory();

    private InstanceHolder() {}
  }
}
