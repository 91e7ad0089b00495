/*
 * Constructs AudioRepository objects around a CoroutineDispatcher taken from ioProvider;
 * newInstance lets a caller that already has a dispatcher skip the provider.
 */
package com.stripe.core.transaction;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class AudioRepository_Factory implements Factory<AudioRepository> {
  private final Provider<CoroutineDispatcher> ioProvider;

  public AudioRepository_Factory(Provider<CoroutineDispatcher> ioProvider) {
    this.ioProvider = ioProvider;
  }

  public static AudioRepository_Factory create(Provider<CoroutineDispatcher> ioProvider) {
    return new AudioRepository_Factory(ioProvider);
  }

  public static AudioRepository newInstance(CoroutineDispatcher io) {
    return new AudioRepository(io);
  }

  @Override
  public AudioRepository get() {
    // A new AudioRepository is created on every call, even when ioProvider returns the same
    // dispatcher each time.
    return newInstance(ioProvider.get());
  }
}
