/*
 * Builds DefaultOfflinePaymentService instances from a Moshi instance, an OkHttpClient, a base URL
 * provider, the offline config helper and a HealthLogger scoped to StageScope. get() resolves all
 * five providers in argument order and passes the results to newInstance, which calls the service
 * constructor with them. Each get() call builds a new service; this factory holds only providers,
 * never resolved objects.
 */
package com.stripe.offlinemode.forwarding;

import com.squareup.moshi.Moshi;
import com.stripe.core.logging.HealthLogger;
import com.stripe.core.restclient.RestClient;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DefaultOfflinePaymentService_Factory implements Factory<DefaultOfflinePaymentService> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * RestClient.BaseUrlProvider is itself a dependency resolved here, so the service receives the
   * resolved provider object rather than a URL string.
   */
  private final Provider<RestClient.BaseUrlProvider> baseUrlProvider;

  private final Provider<OfflineConfigHelper> offlineConfigHelperProvider;

  /**
   * The StageScope type arguments separate this logger binding from the EndToEndScope logger
   * injected into the forwarding manager.
   */
  private final Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder>> loggerProvider;

  public DefaultOfflinePaymentService_Factory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider, Provider<RestClient.BaseUrlProvider> baseUrlProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder>> loggerProvider) {
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.offlineConfigHelperProvider = offlineConfigHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultOfflinePaymentService get() {
    // If any provider throws, the later ones in this call are not queried and no service is
    // created.
    return newInstance(moshiProvider.get(), clientProvider.get(), baseUrlProvider.get(), offlineConfigHelperProvider.get(), loggerProvider.get());
  }

  public static DefaultOfflinePaymentService_Factory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider, Provider<RestClient.BaseUrlProvider> baseUrlProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder>> loggerProvider) {
    return new DefaultOfflinePaymentService_Factory(moshiProvider, clientProvider, baseUrlProvider, offlineConfigHelperProvider, loggerProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; no null checks are made before
   * construction.
   */
  public static DefaultOfflinePaymentService newInstance(Moshi moshi, OkHttpClient client,
      RestClient.BaseUrlProvider baseUrlProvider, OfflineConfigHelper offlineConfigHelper,
      HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder> logger) {
    return new DefaultOfflinePaymentService(moshi, client, baseUrlProvider, offlineConfigHelper, logger);
  }
}
