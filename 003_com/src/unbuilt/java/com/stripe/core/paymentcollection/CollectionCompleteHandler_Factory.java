/*
 * Builds CollectionCompleteHandler objects. get() takes a CoroutineScope from the injected
 * provider and forwards it to newInstance, which calls the handler's constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class CollectionCompleteHandler_Factory implements Factory<CollectionCompleteHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public CollectionCompleteHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CollectionCompleteHandler get() {
    // A fresh handler is created per call, so two calls never share an instance, though they may
    // share a scope if the provider returns one.
    return newInstance(coroutineScopeProvider.get());
  }

  public static CollectionCompleteHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new CollectionCompleteHandler_Factory(coroutineScopeProvider);
  }

  public static CollectionCompleteHandler newInstance(CoroutineScope coroutineScope) {
    return new CollectionCompleteHandler(coroutineScope);
  }
}
