/*
 * Builds LogFlusher objects from a delay provider and a LogUploader provider. get() fetches both
 * on each call and hands them to newInstance, which calls the LogFlusher constructor.
 */
package com.stripe.core.stripeterminal.log;

import dp.Factory;

import tr.Provider;

public final class LogFlusher_Factory implements Factory<LogFlusher> {
  private final Provider<Long> delayMsProvider;

  private final Provider<LogUploader> logUploaderProvider;

  public LogFlusher_Factory(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    this.delayMsProvider = delayMsProvider;
    this.logUploaderProvider = logUploaderProvider;
  }

  @Override
  public LogFlusher get() {
    // The Long from delayMsProvider is unboxed into newInstance's long parameter, so a null from
    // that provider throws NullPointerException here.
    return newInstance(delayMsProvider.get(), logUploaderProvider.get());
  }

  public static LogFlusher_Factory create(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    return new LogFlusher_Factory(delayMsProvider, logUploaderProvider);
  }

  public static LogFlusher newInstance(long delayMs, LogUploader logUploader) {
    return new LogFlusher(delayMs, logUploader);
  }
}
