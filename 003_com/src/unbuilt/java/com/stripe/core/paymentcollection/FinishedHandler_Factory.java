/*
 * Builds FinishedHandler objects. get() resolves a CoroutineScope from the injected provider and
 * passes it to newInstance, which calls the handler's constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class FinishedHandler_Factory implements Factory<FinishedHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FinishedHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public FinishedHandler get() {
    // Every call creates a new FinishedHandler; the factory itself holds only the provider.
    return newInstance(coroutineScopeProvider.get());
  }

  public static FinishedHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new FinishedHandler_Factory(coroutineScopeProvider);
  }

  public static FinishedHandler newInstance(CoroutineScope coroutineScope) {
    return new FinishedHandler(coroutineScope);
  }
}
