/*
 * Builds an OfflineReaderCipher from a Cipher and a Key supplied by providers. get() resolves both
 * on every call and delegates to newInstance, which can also be called with ready values.
 */
package com.stripe.offlinemode.cipher;

import dagger.internal.Factory;

import java.security.Key;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class OfflineReaderCipher_Factory implements Factory<OfflineReaderCipher> {
  private final Provider<Cipher> cipherProvider;

  private final Provider<Key> keyProvider;

  public OfflineReaderCipher_Factory(Provider<Cipher> cipherProvider, Provider<Key> keyProvider) {
    this.cipherProvider = cipherProvider;
    this.keyProvider = keyProvider;
  }

  public static OfflineReaderCipher_Factory create(Provider<Cipher> cipherProvider,
      Provider<Key> keyProvider) {
    return new OfflineReaderCipher_Factory(cipherProvider, keyProvider);
  }

  public static OfflineReaderCipher newInstance(Cipher cipher, Key key) {
    return new OfflineReaderCipher(cipher, key);
  }

  @Override
  public OfflineReaderCipher get() {
    // A fresh OfflineReaderCipher results from each call; the Cipher and Key it holds are whatever
    // the two providers return at that moment, so whether instances share them depends on those
    // providers.
    return newInstance(cipherProvider.get(), keyProvider.get());
  }
}
