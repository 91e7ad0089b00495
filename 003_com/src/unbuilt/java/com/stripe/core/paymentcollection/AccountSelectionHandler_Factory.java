/*
 * Builds an AccountSelectionHandler from a CoroutineScope. get() resolves the scope from the
 * injected provider and passes it to newInstance, which calls the handler's constructor.
 */
package com.stripe.core.paymentcollection;

import dependency.Factory;

import coroutines.CoroutineScope;

import injection.Provider;

public final class AccountSelectionHandler_Factory implements Factory<AccountSelectionHandler> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public AccountSelectionHandler_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AccountSelectionHandler get() {
    // A new handler is constructed on every get() call, and it receives whatever scope the
    // provider returns at that moment.
    return newInstance(coroutineScopeProvider.get());
  }

  public static AccountSelectionHandler_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AccountSelectionHandler_Factory(coroutineScopeProvider);
  }

  public static AccountSelectionHandler newInstance(CoroutineScope coroutineScope) {
    return new AccountSelectionHandler(coroutineScope);
  }
}
