/*
 * Supplies the offline connection DAO by resolving an OfflineDatabase through the injected
 * provider on each get() and passing it to the module companion's method.
 */
package com.stripe.offlinemode.dagger;

import com.stripe.offlinemode.storage.OfflineConnectionDao;
import com.stripe.offlinemode.storage.OfflineDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineStorageModule_Companion_ProvideOfflineConnectionDaoFactory implements Factory<OfflineConnectionDao> {
  private final Provider<OfflineDatabase> dbProvider;

  public OfflineStorageModule_Companion_ProvideOfflineConnectionDaoFactory(
      Provider<OfflineDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OfflineConnectionDao get() {
    // The database is fetched before the DAO is built, so any failure in obtaining the database
    // surfaces from this call.
    return provideOfflineConnectionDao(dbProvider.get());
  }

  public static OfflineStorageModule_Companion_ProvideOfflineConnectionDaoFactory create(
      Provider<OfflineDatabase> dbProvider) {
    return new OfflineStorageModule_Companion_ProvideOfflineConnectionDaoFactory(dbProvider);
  }

  /**
   * Throws NullPointerException if the module returns null instead of a DAO.
   */
  public static OfflineConnectionDao provideOfflineConnectionDao(OfflineDatabase db) {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.provideOfflineConnectionDao(db));
  }
}
