/*
 * Creates an OfflineConnectionCipher from a javax.crypto Cipher and a java.security Key, each
 * drawn from its own provider when get() runs; newInstance accepts both values directly.
 */
package com.stripe.offlinemode.cipher;

import dagger.internal.Factory;

import java.security.Key;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class OfflineConnectionCipher_Factory implements Factory<OfflineConnectionCipher> {
  private final Provider<Cipher> cipherProvider;

  private final Provider<Key> keyProvider;

  public OfflineConnectionCipher_Factory(Provider<Cipher> cipherProvider,
      Provider<Key> keyProvider) {
    this.cipherProvider = cipherProvider;
    this.keyProvider = keyProvider;
  }

  public static OfflineConnectionCipher_Factory create(Provider<Cipher> cipherProvider,
      Provider<Key> keyProvider) {
    return new OfflineConnectionCipher_Factory(cipherProvider, keyProvider);
  }

  public static OfflineConnectionCipher newInstance(Cipher cipher, Key key) {
    return new OfflineConnectionCipher(cipher, key);
  }

  @Override
  public OfflineConnectionCipher get() {
    // Each call builds a new OfflineConnectionCipher. A Cipher object keeps mode and state from
    // its init call, so whether separate instances end up sharing one depends on what
    // cipherProvider returns.
    return newInstance(cipherProvider.get(), keyProvider.get());
  }
}
