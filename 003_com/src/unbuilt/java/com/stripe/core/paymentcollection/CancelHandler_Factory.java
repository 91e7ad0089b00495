/*
 * Creates CancelHandler objects. get() resolves a CoroutineScope through the injected provider and
 * passes it to newInstance, which constructs the handler with it.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class CancelHandler_Factory implements Factory<CancelHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public CancelHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CancelHandler get() {
    // Each get() call makes a new CancelHandler; the scope is looked up again every time.
    return newInstance(coroutineScopeProvider.get());
  }

  public static CancelHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new CancelHandler_Factory(coroutineScopeProvider);
  }

  public static CancelHandler newInstance(CoroutineScope coroutineScope) {
    return new CancelHandler(coroutineScope);
  }
}
