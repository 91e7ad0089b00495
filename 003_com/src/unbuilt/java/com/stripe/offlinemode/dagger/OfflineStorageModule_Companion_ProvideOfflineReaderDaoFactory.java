/*
 * Supplies the offline reader DAO: each get() resolves an OfflineDatabase from dbProvider and
 * passes it to the module companion, failing if the module returns null.
 */
package com.stripe.offlinemode.dagger;

import com.stripe.offlinemode.storage.OfflineDatabase;
import com.stripe.offlinemode.storage.OfflineReaderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineStorageModule_Companion_ProvideOfflineReaderDaoFactory implements Factory<OfflineReaderDao> {
  private final Provider<OfflineDatabase> dbProvider;

  public OfflineStorageModule_Companion_ProvideOfflineReaderDaoFactory(
      Provider<OfflineDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OfflineReaderDao get() {
    return provideOfflineReaderDao(dbProvider.get());
  }

  /**
   * Wraps an existing provider without calling it, so the database is not requested until get()
   * runs.
   */
  public static OfflineStorageModule_Companion_ProvideOfflineReaderDaoFactory create(
      Provider<OfflineDatabase> dbProvider) {
    return new OfflineStorageModule_Companion_ProvideOfflineReaderDaoFactory(dbProvider);
  }

  /**
   * Static form for callers that already hold the database; a null result raises
   * NullPointerException.
   */
  public static OfflineReaderDao provideOfflineReaderDao(OfflineDatabase db) {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.provideOfflineReaderDao(db));
  }
}
