/*
 * Produces an OfflinePaymentIntentRequestCipher by resolving a Cipher and a Key from two providers
 * on each get() call and passing them, in that order, to its constructor through newInstance.
 */
package com.stripe.offlinemode.cipher;

import dagger.internal.Factory;

import java.security.Key;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class OfflinePaymentIntentRequestCipher_Factory implements Factory<OfflinePaymentIntentRequestCipher> {
  private final Provider<Cipher> cipherProvider;

  private final Provider<Key> keyProvider;

  public OfflinePaymentIntentRequestCipher_Factory(Provider<Cipher> cipherProvider,
      Provider<Key> keyProvider) {
    this.cipherProvider = cipherProvider;
    this.keyProvider = keyProvider;
  }

  public static OfflinePaymentIntentRequestCipher_Factory create(
      Provider<Cipher> cipherProvider, Provider<Key> keyProvider) {
    return new OfflinePaymentIntentRequestCipher_Factory(cipherProvider, keyProvider);
  }

  public static OfflinePaymentIntentRequestCipher newInstance(Cipher cipher, Key key) {
    return new OfflinePaymentIntentRequestCipher(cipher, key);
  }

  @Override
  public OfflinePaymentIntentRequestCipher get() {
    // The Cipher is resolved before the Key. A failure from either provider propagates out of
    // get(), and no OfflinePaymentIntentRequestCipher is created in that case.
    return newInstance(cipherProvider.get(), keyProvider.get());
  }
}
