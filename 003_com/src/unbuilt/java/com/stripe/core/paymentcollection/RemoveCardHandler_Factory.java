/*
 * Builds RemoveCardHandler objects from one CoroutineScope provider. Storing the provider in the
 * constructor or create resolves nothing, and resolution waits for get.
 */
package com.stripe.core.paymentcollection;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class RemoveCardHandler_Factory implements Factory<RemoveCardHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public RemoveCardHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public RemoveCardHandler get() {
    // Each call reads the provider once and constructs a new handler around that scope.
    // newInstance serves callers that already hold a scope.
    return newInstance(coroutineScopeProvider.get());
  }

  public static RemoveCardHandler_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new RemoveCardHandler_Factory(coroutineScopeProvider);
  }

  public static RemoveCardHandler newInstance(CoroutineScope coroutineScope) {
    return new RemoveCardHandler(coroutineScope);
  }
}
