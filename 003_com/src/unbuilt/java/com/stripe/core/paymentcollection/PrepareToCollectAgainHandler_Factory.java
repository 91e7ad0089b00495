/*
 * Builds PrepareToCollectAgainHandler objects from a single CoroutineScope provider. The
 * constructor and create only keep the provider, and the scope is not read until get runs.
 */
package com.stripe.core.paymentcollection;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class PrepareToCollectAgainHandler_Factory implements Factory<PrepareToCollectAgainHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PrepareToCollectAgainHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PrepareToCollectAgainHandler get() {
    // Every get asks the provider for a scope and constructs a fresh handler. Whether handlers
    // share a scope depends on the provider's binding; newInstance takes a scope directly.
    return newInstance(coroutineScopeProvider.get());
  }

  public static PrepareToCollectAgainHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PrepareToCollectAgainHandler_Factory(coroutineScopeProvider);
  }

  public static PrepareToCollectAgainHandler newInstance(CoroutineScope coroutineScope) {
    return new PrepareToCollectAgainHandler(coroutineScope);
  }
}
