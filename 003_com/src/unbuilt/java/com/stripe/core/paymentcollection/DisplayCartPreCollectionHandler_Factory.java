/*
 * Builds DisplayCartPreCollectionHandler objects. get() resolves a CoroutineScope through the
 * injected provider and passes it to newInstance, which calls the handler's constructor with it.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class DisplayCartPreCollectionHandler_Factory implements Factory<DisplayCartPreCollectionHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DisplayCartPreCollectionHandler_Factory(
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DisplayCartPreCollectionHandler get() {
    // No handler is cached, so every call produces a new one bound to the scope the provider
    // currently returns.
    return newInstance(coroutineScopeProvider.get());
  }

  public static DisplayCartPreCollectionHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DisplayCartPreCollectionHandler_Factory(coroutineScopeProvider);
  }

  public static DisplayCartPreCollectionHandler newInstance(CoroutineScope coroutineScope) {
    return new DisplayCartPreCollectionHandler(coroutineScope);
  }
}
