/*
 * Supplies a java.security.Key by resolving an OfflineAesKeyProvider at each get() and passing it
 * to the module companion, which must not return null.
 */
package com.stripe.offlinemode.dagger;

import com.stripe.offlinemode.cipher.OfflineAesKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.Key;

import javax.inject.Provider;

public final class OfflineStorageModule_Companion_ProvidesOfflineDbKeyFactory implements Factory<Key> {
  private final Provider<OfflineAesKeyProvider> offlineAesKeyProvider;

  public OfflineStorageModule_Companion_ProvidesOfflineDbKeyFactory(
      Provider<OfflineAesKeyProvider> offlineAesKeyProvider) {
    this.offlineAesKeyProvider = offlineAesKeyProvider;
  }

  @Override
  public Key get() {
    // Both the key provider and the key are fetched per call and neither is stored, so every get()
    // call reaches the module again.
    return providesOfflineDbKey(offlineAesKeyProvider.get());
  }

  public static OfflineStorageModule_Companion_ProvidesOfflineDbKeyFactory create(
      Provider<OfflineAesKeyProvider> offlineAesKeyProvider) {
    return new OfflineStorageModule_Companion_ProvidesOfflineDbKeyFactory(offlineAesKeyProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static Key providesOfflineDbKey(OfflineAesKeyProvider offlineAesKeyProvider) {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.providesOfflineDbKey(offlineAesKeyProvider));
  }
}
