/*
 * Builds DefaultOfflineConfigHelper from four held sources: feature flags, settings, the offline
 * repository and the offline listener. The constructor and create only store those sources. Each
 * get call reads every source once and passes the four results to newInstance, which calls the
 * helper's constructor. Nothing is cached here, so each get yields a new helper; whether its parts
 * are shared depends on what the sources return.
 */
package com.stripe.offlinemode.helpers;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.offlinemode.storage.OfflineRepository;
import com.stripe.stripeterminal.internal.common.callable.ProxyOfflineListener;

import dp.d_2;

import tr.a_2;

public final class DefaultOfflineConfigHelper_Factory implements d_2<DefaultOfflineConfigHelper> {
  private final a_2<FeatureFlagsRepository> featureFlagRepositoryProvider;

  private final a_2<SettingsRepository> settingsRepositoryProvider;

  private final a_2<OfflineRepository> offlineRepositoryProvider;

  private final a_2<ProxyOfflineListener> proxyOfflineListenerProvider;

  public DefaultOfflineConfigHelper_Factory(
      a_2<FeatureFlagsRepository> featureFlagRepositoryProvider,
      a_2<SettingsRepository> settingsRepositoryProvider,
      a_2<OfflineRepository> offlineRepositoryProvider,
      a_2<ProxyOfflineListener> proxyOfflineListenerProvider) {
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.proxyOfflineListenerProvider = proxyOfflineListenerProvider;
  }

  @Override
  public DefaultOfflineConfigHelper get() {
    // Sources are read left to right in the order flags, settings, repository, listener. A source
    // that throws stops get before the helper is built, and the later sources are not read.
    return newInstance(featureFlagRepositoryProvider.get(), settingsRepositoryProvider.get(), offlineRepositoryProvider.get(), proxyOfflineListenerProvider.get());
  }

  public static DefaultOfflineConfigHelper_Factory create(
      a_2<FeatureFlagsRepository> featureFlagRepositoryProvider,
      a_2<SettingsRepository> settingsRepositoryProvider,
      a_2<OfflineRepository> offlineRepositoryProvider,
      a_2<ProxyOfflineListener> proxyOfflineListenerProvider) {
    return new DefaultOfflineConfigHelper_Factory(featureFlagRepositoryProvider, settingsRepositoryProvider, offlineRepositoryProvider, proxyOfflineListenerProvider);
  }

  /**
   * Builds a helper straight from already-resolved values, without touching any held source, in
   * the same argument order the constructor expects.
   */
  public static DefaultOfflineConfigHelper newInstance(
      FeatureFlagsRepository featureFlagsRepository, SettingsRepository settingsRepository,
      OfflineRepository offlineRepository, ProxyOfflineListener proxyOfflineListener) {
    return new DefaultOfflineConfigHelper(featureFlagsRepository, settingsRepository, offlineRepository, proxyOfflineListener);
  }
}
