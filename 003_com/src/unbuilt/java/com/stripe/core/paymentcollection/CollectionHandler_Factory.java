/*
 * Creates CollectionHandler objects. get() resolves a CoroutineScope from the stored provider and
 * passes it to newInstance, which constructs the handler.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class CollectionHandler_Factory implements Factory<CollectionHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public CollectionHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CollectionHandler get() {
    // The scope is resolved and a new handler built on every call, so nothing is cached in this
    // factory.
    return newInstance(coroutineScopeProvider.get());
  }

  public static CollectionHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new CollectionHandler_Factory(coroutineScopeProvider);
  }

  public static CollectionHandler newInstance(CoroutineScope coroutineScope) {
    return new CollectionHandler(coroutineScope);
  }
}
