/*
 * Supplies the offline payment-intent request DAO by taking an OfflineDatabase from its provider
 * and passing it to the module companion's factory method, which must not return null.
 */
package com.stripe.offlinemode.dagger;

import com.stripe.offlinemode.storage.OfflineDatabase;
import com.stripe.offlinemode.storage.OfflinePaymentIntentRequestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineStorageModule_Companion_OfflinePaymentIntentRequestDaoFactory implements Factory<OfflinePaymentIntentRequestDao> {
  /**
   * The database is resolved again on every get() call, and this factory keeps no reference to the
   * database it receives.
   */
  private final Provider<OfflineDatabase> dbProvider;

  public OfflineStorageModule_Companion_OfflinePaymentIntentRequestDaoFactory(
      Provider<OfflineDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OfflinePaymentIntentRequestDao get() {
    return offlinePaymentIntentRequestDao(dbProvider.get());
  }

  public static OfflineStorageModule_Companion_OfflinePaymentIntentRequestDaoFactory create(
      Provider<OfflineDatabase> dbProvider) {
    return new OfflineStorageModule_Companion_OfflinePaymentIntentRequestDaoFactory(dbProvider);
  }

  /**
   * Callers can use this static entry point without a factory instance; checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static OfflinePaymentIntentRequestDao offlinePaymentIntentRequestDao(
      OfflineDatabase db) {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.offlinePaymentIntentRequestDao(db));
  }
}
