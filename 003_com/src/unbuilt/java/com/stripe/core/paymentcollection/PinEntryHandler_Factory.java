/*
 * Builds PinEntryHandler objects whose only dependency is a CoroutineScope taken from an injected
 * provider; the constructor and create just store that provider.
 */
package com.stripe.core.paymentcollection;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class PinEntryHandler_Factory implements Factory<PinEntryHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PinEntryHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PinEntryHandler get() {
    // The scope is fetched on every call, so each new handler gets whatever the provider yields at
    // that moment. newInstance skips the provider when a scope is already at hand.
    return newInstance(coroutineScopeProvider.get());
  }

  public static PinEntryHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new PinEntryHandler_Factory(coroutineScopeProvider);
  }

  public static PinEntryHandler newInstance(CoroutineScope coroutineScope) {
    return new PinEntryHandler(coroutineScope);
  }
}
