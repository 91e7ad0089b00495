/*
 * Builds OnlineAuthorizationMagStripeHandler objects. get() asks the injected provider for a
 * CoroutineScope and passes it to newInstance, which hands it to the handler's constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class OnlineAuthorizationMagStripeHandler_Factory implements Factory<OnlineAuthorizationMagStripeHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public OnlineAuthorizationMagStripeHandler_Factory(
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public OnlineAuthorizationMagStripeHandler get() {
    // No instance is cached, so every call yields a distinct handler bound to the scope the
    // provider returns at that moment.
    return newInstance(coroutineScopeProvider.get());
  }

  public static OnlineAuthorizationMagStripeHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new OnlineAuthorizationMagStripeHandler_Factory(coroutineScopeProvider);
  }

  public static OnlineAuthorizationMagStripeHandler newInstance(CoroutineScope coroutineScope) {
    return new OnlineAuthorizationMagStripeHandler(coroutineScope);
  }
}
