/*
 * Builds TippingHandler objects, each constructed around a CoroutineScope drawn from a stored
 * provider; create and the constructor only keep that provider.
 */
package com.stripe.core.paymentcollection;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class TippingHandler_Factory implements Factory<TippingHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public TippingHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public TippingHandler get() {
    // The scope is looked up once per call and wrapped in a fresh handler. Whether handlers share
    // it depends on the provider, and newInstance skips the lookup.
    return newInstance(coroutineScopeProvider.get());
  }

  public static TippingHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new TippingHandler_Factory(coroutineScopeProvider);
  }

  public static TippingHandler newInstance(CoroutineScope coroutineScope) {
    return new TippingHandler(coroutineScope);
  }
}
