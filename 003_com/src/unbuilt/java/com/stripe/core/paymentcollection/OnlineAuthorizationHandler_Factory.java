/*
 * Creates OnlineAuthorizationHandler objects. get() resolves a CoroutineScope from the stored
 * provider and forwards it to newInstance, which calls the handler's constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class OnlineAuthorizationHandler_Factory implements Factory<OnlineAuthorizationHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public OnlineAuthorizationHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public OnlineAuthorizationHandler get() {
    // Each call builds a new handler; the scope is fetched from the provider every time rather
    // than kept here.
    return newInstance(coroutineScopeProvider.get());
  }

  public static OnlineAuthorizationHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new OnlineAuthorizationHandler_Factory(coroutineScopeProvider);
  }

  public static OnlineAuthorizationHandler newInstance(CoroutineScope coroutineScope) {
    return new OnlineAuthorizationHandler(coroutineScope);
  }
}
