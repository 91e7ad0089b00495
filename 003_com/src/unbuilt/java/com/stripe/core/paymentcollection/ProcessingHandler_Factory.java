/*
 * Builds ProcessingHandler objects, each given a CoroutineScope; the scope comes from a stored
 * provider, and create and the constructor do nothing else.
 */
package com.stripe.core.paymentcollection;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ProcessingHandler_Factory implements Factory<ProcessingHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ProcessingHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ProcessingHandler get() {
    // One provider lookup per call, then a new handler. Handlers share a scope only if the
    // provider returns the same one each time; newInstance bypasses the lookup.
    return newInstance(coroutineScopeProvider.get());
  }

  public static ProcessingHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new ProcessingHandler_Factory(coroutineScopeProvider);
  }

  public static ProcessingHandler newInstance(CoroutineScope coroutineScope) {
    return new ProcessingHandler(coroutineScope);
  }
}
