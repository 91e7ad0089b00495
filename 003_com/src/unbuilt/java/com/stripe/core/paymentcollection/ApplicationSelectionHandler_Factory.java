/*
 * Produces ApplicationSelectionHandler objects. get() asks the stored provider for a
 * CoroutineScope and hands it to newInstance, which passes it straight to the handler's
 * constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class ApplicationSelectionHandler_Factory implements Factory<ApplicationSelectionHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ApplicationSelectionHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ApplicationSelectionHandler get() {
    // No instance is kept, so each call builds a separate handler tied to the scope the provider
    // currently returns.
    return newInstance(coroutineScopeProvider.get());
  }

  public static ApplicationSelectionHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ApplicationSelectionHandler_Factory(coroutineScopeProvider);
  }

  public static ApplicationSelectionHandler newInstance(CoroutineScope coroutineScope) {
    return new ApplicationSelectionHandler(coroutineScope);
  }
}
