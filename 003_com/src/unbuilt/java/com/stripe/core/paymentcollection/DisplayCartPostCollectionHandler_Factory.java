/*
 * Builds DisplayCartPostCollectionHandler objects. get() asks the injected provider for a
 * CoroutineScope and passes it to newInstance, which hands it to the handler's constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class DisplayCartPostCollectionHandler_Factory implements Factory<DisplayCartPostCollectionHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DisplayCartPostCollectionHandler_Factory(
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DisplayCartPostCollectionHandler get() {
    // Each call constructs a separate handler; whether handlers share a scope depends only on what
    // the provider returns.
    return newInstance(coroutineScopeProvider.get());
  }

  public static DisplayCartPostCollectionHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DisplayCartPostCollectionHandler_Factory(coroutineScopeProvider);
  }

  public static DisplayCartPostCollectionHandler newInstance(CoroutineScope coroutineScope) {
    return new DisplayCartPostCollectionHandler(coroutineScope);
  }
}
