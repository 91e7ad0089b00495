/*
 * Supplies the OfflineDatabase from an Android Context: get() resolves the context provider and
 * hands the context to the module companion, whose result must be non-null.
 */
package com.stripe.offlinemode.dagger;

import android.content.Context;

import com.stripe.offlinemode.storage.OfflineDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineStorageModule_Companion_ProvideOfflineDatabaseFactory implements Factory<OfflineDatabase> {
  private final Provider<Context> contextProvider;

  public OfflineStorageModule_Companion_ProvideOfflineDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineDatabase get() {
    // This factory caches nothing, so each get() call resolves the context and invokes the module
    // method again.
    return provideOfflineDatabase(contextProvider.get());
  }

  public static OfflineStorageModule_Companion_ProvideOfflineDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new OfflineStorageModule_Companion_ProvideOfflineDatabaseFactory(contextProvider);
  }

  /**
   * Can be called directly with a Context; a null return from the module raises
   * NullPointerException.
   */
  public static OfflineDatabase provideOfflineDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.provideOfflineDatabase(context));
  }
}
