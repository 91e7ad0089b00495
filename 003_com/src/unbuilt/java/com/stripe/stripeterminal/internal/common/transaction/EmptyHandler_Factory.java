/*
 * Creates EmptyHandler objects that depend on a TransactionRepository. The repository provider is
 * stored unresolved and queried only when get() runs. The repository is then passed through
 * newInstance to the handler constructor, giving a new handler per call.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.transaction.TransactionRepository;

import factory.Factory;

import provider.Provider;

public final class EmptyHandler_Factory implements Factory<EmptyHandler> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public EmptyHandler_Factory(Provider<TransactionRepository> transactionRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public EmptyHandler get() {
    return newInstance(transactionRepositoryProvider.get());
  }

  public static EmptyHandler_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new EmptyHandler_Factory(transactionRepositoryProvider);
  }

  /**
   * Builds a handler directly when the repository is already at hand.
   */
  public static EmptyHandler newInstance(TransactionRepository transactionRepository) {
    return new EmptyHandler(transactionRepository);
  }
}
