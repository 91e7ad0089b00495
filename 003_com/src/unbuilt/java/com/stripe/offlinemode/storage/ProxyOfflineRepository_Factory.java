/*
 * Builds ProxyOfflineRepository from an API-level checker, an UnsupportedOfflineRepository and a
 * source for the default OfflineRepository. Unlike the other two inputs, the default-repository
 * source is not read by get; it is handed to the proxy as is.
 */
package com.stripe.offlinemode.storage;

import com.stripe.offlinemode.helpers.OfflineApiLevelChecker;

import dp.d_2;

import tr.a_2;

public final class ProxyOfflineRepository_Factory implements d_2<ProxyOfflineRepository> {
  private final a_2<OfflineApiLevelChecker> offlineApiLevelCheckerProvider;

  private final a_2<UnsupportedOfflineRepository> unsupportedOfflineRepositoryProvider;

  /**
   * Typed by the OfflineRepository interface rather than by DefaultOfflineRepository, so the proxy
   * receives whatever source is bound for that interface.
   */
  private final a_2<OfflineRepository> defaultOfflineRepositoryProvider;

  public ProxyOfflineRepository_Factory(
      a_2<OfflineApiLevelChecker> offlineApiLevelCheckerProvider,
      a_2<UnsupportedOfflineRepository> unsupportedOfflineRepositoryProvider,
      a_2<OfflineRepository> defaultOfflineRepositoryProvider) {
    this.offlineApiLevelCheckerProvider = offlineApiLevelCheckerProvider;
    this.unsupportedOfflineRepositoryProvider = unsupportedOfflineRepositoryProvider;
    this.defaultOfflineRepositoryProvider = defaultOfflineRepositoryProvider;
  }

  @Override
  public ProxyOfflineRepository get() {
    // The checker and the unsupported repository are read now, but
    // defaultOfflineRepositoryProvider is passed without calling get. Building the proxy therefore
    // creates no default repository; one appears only if the proxy itself reads that source.
    return newInstance(offlineApiLevelCheckerProvider.get(), unsupportedOfflineRepositoryProvider.get(), defaultOfflineRepositoryProvider);
  }

  public static ProxyOfflineRepository_Factory create(
      a_2<OfflineApiLevelChecker> offlineApiLevelCheckerProvider,
      a_2<UnsupportedOfflineRepository> unsupportedOfflineRepositoryProvider,
      a_2<OfflineRepository> defaultOfflineRepositoryProvider) {
    return new ProxyOfflineRepository_Factory(offlineApiLevelCheckerProvider, unsupportedOfflineRepositoryProvider, defaultOfflineRepositoryProvider);
  }

  public static ProxyOfflineRepository newInstance(OfflineApiLevelChecker offlineApiLevelChecker,
      UnsupportedOfflineRepository unsupportedOfflineRepository,
      a_2<OfflineRepository> defaultOfflineRepositoryProvider) {
    return new ProxyOfflineRepository(offlineApiLevelChecker, unsupportedOfflineRepository, defaultOfflineRepositoryProvider);
  }
}
