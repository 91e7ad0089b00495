/*
 * Creates OnlineConfirmationHandler objects. get() resolves a CoroutineScope through the injected
 * provider and passes it to newInstance, which constructs the handler with it.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class OnlineConfirmationHandler_Factory implements Factory<OnlineConfirmationHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public OnlineConfirmationHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public OnlineConfirmationHandler get() {
    // A fresh handler is built on every call, and the scope is looked up again each time.
    return newInstance(coroutineScopeProvider.get());
  }

  public static OnlineConfirmationHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new OnlineConfirmationHandler_Factory(coroutineScopeProvider);
  }

  public static OnlineConfirmationHandler newInstance(CoroutineScope coroutineScope) {
    return new OnlineConfirmationHandler(coroutineScope);
  }
}
