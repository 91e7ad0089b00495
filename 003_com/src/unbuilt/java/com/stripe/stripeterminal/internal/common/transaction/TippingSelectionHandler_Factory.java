/*
 * Builds TippingSelectionHandler objects from three suppliers: a reader controller, a transaction
 * repository and a settings repository. The three providers are fixed at construction and are not
 * consulted until get. get asks each provider for a value and passes the values, in that order, to
 * newInstance, which calls the constructor.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionRepository;

import di.Factory;

import inject.Provider;

public final class TippingSelectionHandler_Factory implements Factory<TippingSelectionHandler> {
  private final Provider<ReaderController> readerControllerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public TippingSelectionHandler_Factory(Provider<ReaderController> readerControllerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.readerControllerProvider = readerControllerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public TippingSelectionHandler get() {
    // Java evaluates arguments left to right, so the reader controller is fetched first and the
    // settings repository last, once each per call. If a provider throws, the later ones are not
    // asked and no handler is built.
    return newInstance(readerControllerProvider.get(), transactionRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static TippingSelectionHandler_Factory create(
      Provider<ReaderController> readerControllerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new TippingSelectionHandler_Factory(readerControllerProvider, transactionRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Builds a handler directly for callers that already hold the three dependencies, without
   * providers. The argument order must match the constructor's parameter order.
   */
  public static TippingSelectionHandler newInstance(ReaderController readerController,
      TransactionRepository transactionRepository, SettingsRepository settingsRepository) {
    return new TippingSelectionHandler(readerController, transactionRepository, settingsRepository);
  }
}
