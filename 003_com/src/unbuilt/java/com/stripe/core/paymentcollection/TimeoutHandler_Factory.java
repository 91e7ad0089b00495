/*
 * Builds TimeoutHandler objects whose sole dependency, a CoroutineScope, comes from an injected
 * provider kept by the constructor and create.
 */
package com.stripe.core.paymentcollection;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class TimeoutHandler_Factory implements Factory<TimeoutHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public TimeoutHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public TimeoutHandler get() {
    // The provider is asked for a scope on every call and a new handler is built. Sharing of
    // scopes follows the provider's binding, and newInstance takes one directly.
    return newInstance(coroutineScopeProvider.get());
  }

  public static TimeoutHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new TimeoutHandler_Factory(coroutineScopeProvider);
  }

  public static TimeoutHandler newInstance(CoroutineScope coroutineScope) {
    return new TimeoutHandler(coroutineScope);
  }
}
