/*
 * Builds a LogFlusher by reading a delay in milliseconds and a LogUploader from two providers and
 * handing both to CoreLogModule.INSTANCE.provideLogFlusher. get() resolves both providers on every
 * call and then goes through the static provideLogFlusher, which callers that already hold the
 * values can also call directly.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.LogFlusher;
import com.stripe.core.stripeterminal.log.LogUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLogModule_ProvideLogFlusherFactory implements Factory<LogFlusher> {
  private final Provider<Long> delayMsProvider;

  private final Provider<LogUploader> logUploaderProvider;

  public CoreLogModule_ProvideLogFlusherFactory(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    this.delayMsProvider = delayMsProvider;
    this.logUploaderProvider = logUploaderProvider;
  }

  public static CoreLogModule_ProvideLogFlusherFactory create(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    return new CoreLogModule_ProvideLogFlusherFactory(delayMsProvider, logUploaderProvider);
  }

  public static LogFlusher provideLogFlusher(long delayMs, LogUploader logUploader) {
    return Preconditions.d(CoreLogModule.INSTANCE.provideLogFlusher(delayMs, logUploader));
  }

  @Override
  public LogFlusher get() {
    // Unboxing delayMsProvider.get() to long throws NullPointerException if that provider yields
    // null; the delay is read before the uploader because Java evaluates arguments left to right.
    return provideLogFlusher(delayMsProvider.get(), logUploaderProvider.get());
  }
}
