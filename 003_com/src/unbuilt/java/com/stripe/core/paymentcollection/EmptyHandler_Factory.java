/*
 * Creates EmptyHandler objects. get() pulls a CoroutineScope from the stored provider and hands it
 * to newInstance, which constructs the handler.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class EmptyHandler_Factory implements Factory<EmptyHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public EmptyHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public EmptyHandler get() {
    // The scope is resolved again and a new EmptyHandler made on every call.
    return newInstance(coroutineScopeProvider.get());
  }

  public static EmptyHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new EmptyHandler_Factory(coroutineScopeProvider);
  }

  public static EmptyHandler newInstance(CoroutineScope coroutineScope) {
    return new EmptyHandler(coroutineScope);
  }
}
