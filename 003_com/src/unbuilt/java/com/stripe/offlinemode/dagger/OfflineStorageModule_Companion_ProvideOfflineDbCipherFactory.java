/*
 * Supplies a javax.crypto Cipher by obtaining an OfflineCipherProvider on each get() and passing
 * it to the module companion method, rejecting a null result.
 */
package com.stripe.offlinemode.dagger;

import com.stripe.offlinemode.cipher.OfflineCipherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.Cipher;
import javax.inject.Provider;

public final class OfflineStorageModule_Companion_ProvideOfflineDbCipherFactory implements Factory<Cipher> {
  /**
   * Holds the provider rather than the OfflineCipherProvider itself, so that dependency is looked
   * up at each get().
   */
  private final Provider<OfflineCipherProvider> offlineCipherProvider;

  public OfflineStorageModule_Companion_ProvideOfflineDbCipherFactory(
      Provider<OfflineCipherProvider> offlineCipherProvider) {
    this.offlineCipherProvider = offlineCipherProvider;
  }

  @Override
  public Cipher get() {
    return provideOfflineDbCipher(offlineCipherProvider.get());
  }

  public static OfflineStorageModule_Companion_ProvideOfflineDbCipherFactory create(
      Provider<OfflineCipherProvider> offlineCipherProvider) {
    return new OfflineStorageModule_Companion_ProvideOfflineDbCipherFactory(offlineCipherProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws NullPointerException instead
   * of returning a null Cipher.
   */
  public static Cipher provideOfflineDbCipher(OfflineCipherProvider offlineCipherProvider) {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.provideOfflineDbCipher(offlineCipherProvider));
  }
}
