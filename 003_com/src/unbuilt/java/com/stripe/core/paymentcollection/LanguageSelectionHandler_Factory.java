/*
 * Creates LanguageSelectionHandler objects. get() takes a CoroutineScope from the injected
 * provider and passes it to newInstance, which constructs the handler with it.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class LanguageSelectionHandler_Factory implements Factory<LanguageSelectionHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public LanguageSelectionHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public LanguageSelectionHandler get() {
    // A separate handler comes out of each call, bound to the scope the provider returns at that
    // moment.
    return newInstance(coroutineScopeProvider.get());
  }

  public static LanguageSelectionHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new LanguageSelectionHandler_Factory(coroutineScopeProvider);
  }

  public static LanguageSelectionHandler newInstance(CoroutineScope coroutineScope) {
    return new LanguageSelectionHandler(coroutineScope);
  }
}
