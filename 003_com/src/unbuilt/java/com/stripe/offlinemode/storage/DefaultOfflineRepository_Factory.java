/*
 * Assembles DefaultOfflineRepository from eleven dependencies. These are three DAOs for readers,
 * connections and payment-intent requests, a cipher for each of those, a request helper, the
 * dispatcher value, a key-value store, a clock and a health logger typed to the offline domain and
 * discrete scope. The constructor and create only store the sources. get reads all eleven in a
 * fixed order and forwards them to newInstance, which calls the repository constructor. A fresh
 * repository is made on every get call; any sharing of its parts depends on what the sources
 * return.
 */
package com.stripe.offlinemode.storage;

import com.stripe.core.logging.HealthLogger;
import com.stripe.core.time.Clock;
import com.stripe.offlinemode.cipher.OfflineConnectionCipher;
import com.stripe.offlinemode.cipher.OfflinePaymentIntentRequestCipher;
import com.stripe.offlinemode.cipher.OfflineReaderCipher;
import com.stripe.offlinemode.helpers.OfflineRequestHelper;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;

import dp.d_2;

import fv.g0_2;

import tr.a_2;

public final class DefaultOfflineRepository_Factory implements d_2<DefaultOfflineRepository> {
  /**
   * The three DAO sources come first and the three cipher sources follow, both groups in reader,
   * connection, payment-intent request order. The constructor, create, get and newInstance all
   * keep this same order.
   */
  private final a_2<OfflineReaderDao> offlineReaderDaoProvider;

  private final a_2<OfflineConnectionDao> offlineConnectionDaoProvider;

  private final a_2<OfflinePaymentIntentRequestDao> offlinePaymentIntentRequestDaoProvider;

  private final a_2<OfflineReaderCipher> offlineReaderCipherProvider;

  private final a_2<OfflineConnectionCipher> offlineConnectionCipherProvider;

  private final a_2<OfflinePaymentIntentRequestCipher> offlinePaymentIntentRequestCipherProvider;

  private final a_2<OfflineRequestHelper> offlineRequestHelperProvider;

  /**
   * Typed g0_2. The value read from this source goes to the repository's dispatcher parameter,
   * between the request helper and the key-value store.
   */
  private final a_2<g0_2> dispatcherProvider;

  private final a_2<OfflineKeyValueStore> offlineKeyValueStoreProvider;

  private final a_2<Clock> clockProvider;

  /**
   * The logger type is pinned to OfflineDomain and DiscreteScope together with their builders, so
   * only a logger built for exactly those messages fits this slot.
   */
  private final a_2<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> discreteLoggerProvider;

  public DefaultOfflineRepository_Factory(a_2<OfflineReaderDao> offlineReaderDaoProvider,
      a_2<OfflineConnectionDao> offlineConnectionDaoProvider,
      a_2<OfflinePaymentIntentRequestDao> offlinePaymentIntentRequestDaoProvider,
      a_2<OfflineReaderCipher> offlineReaderCipherProvider,
      a_2<OfflineConnectionCipher> offlineConnectionCipherProvider,
      a_2<OfflinePaymentIntentRequestCipher> offlinePaymentIntentRequestCipherProvider,
      a_2<OfflineRequestHelper> offlineRequestHelperProvider,
      a_2<g0_2> dispatcherProvider,
      a_2<OfflineKeyValueStore> offlineKeyValueStoreProvider, a_2<Clock> clockProvider,
      a_2<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> discreteLoggerProvider) {
    this.offlineReaderDaoProvider = offlineReaderDaoProvider;
    this.offlineConnectionDaoProvider = offlineConnectionDaoProvider;
    this.offlinePaymentIntentRequestDaoProvider = offlinePaymentIntentRequestDaoProvider;
    this.offlineReaderCipherProvider = offlineReaderCipherProvider;
    this.offlineConnectionCipherProvider = offlineConnectionCipherProvider;
    this.offlinePaymentIntentRequestCipherProvider = offlinePaymentIntentRequestCipherProvider;
    this.offlineRequestHelperProvider = offlineRequestHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.offlineKeyValueStoreProvider = offlineKeyValueStoreProvider;
    this.clockProvider = clockProvider;
    this.discreteLoggerProvider = discreteLoggerProvider;
  }

  @Override
  public DefaultOfflineRepository get() {
    // All eleven sources are read on every call, so building two repositories means twenty-two
    // reads. If any read throws, the sources after it are not read and no repository is made.
    return newInstance(offlineReaderDaoProvider.get(), offlineConnectionDaoProvider.get(), offlinePaymentIntentRequestDaoProvider.get(), offlineReaderCipherProvider.get(), offlineConnectionCipherProvider.get(), offlinePaymentIntentRequestCipherProvider.get(), offlineRequestHelperProvider.get(), dispatcherProvider.get(), offlineKeyValueStoreProvider.get(), clockProvider.get(), discreteLoggerProvider.get());
  }

  /**
   * Takes the same eleven sources in the same order and simply calls the constructor, so both
   * entry points yield an equivalent factory.
   */
  public static DefaultOfflineRepository_Factory create(
      a_2<OfflineReaderDao> offlineReaderDaoProvider,
      a_2<OfflineConnectionDao> offlineConnectionDaoProvider,
      a_2<OfflinePaymentIntentRequestDao> offlinePaymentIntentRequestDaoProvider,
      a_2<OfflineReaderCipher> offlineReaderCipherProvider,
      a_2<OfflineConnectionCipher> offlineConnectionCipherProvider,
      a_2<OfflinePaymentIntentRequestCipher> offlinePaymentIntentRequestCipherProvider,
      a_2<OfflineRequestHelper> offlineRequestHelperProvider,
      a_2<g0_2> dispatcherProvider,
      a_2<OfflineKeyValueStore> offlineKeyValueStoreProvider, a_2<Clock> clockProvider,
      a_2<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> discreteLoggerProvider) {
    return new DefaultOfflineRepository_Factory(offlineReaderDaoProvider, offlineConnectionDaoProvider, offlinePaymentIntentRequestDaoProvider, offlineReaderCipherProvider, offlineConnectionCipherProvider, offlinePaymentIntentRequestCipherProvider, offlineRequestHelperProvider, dispatcherProvider, offlineKeyValueStoreProvider, clockProvider, discreteLoggerProvider);
  }

  /**
   * The argument order matches the repository constructor exactly. Any change to that constructor
   * needs the same change here, in get, in create and in the constructor of this factory.
   */
  public static DefaultOfflineRepository newInstance(OfflineReaderDao offlineReaderDao,
      OfflineConnectionDao offlineConnectionDao,
      OfflinePaymentIntentRequestDao offlinePaymentIntentRequestDao,
      OfflineReaderCipher offlineReaderCipher,
      OfflineConnectionCipher offlineConnectionCipher,
      OfflinePaymentIntentRequestCipher offlinePaymentIntentRequestCipher,
      OfflineRequestHelper offlineRequestHelper, g0_2 dispatcher,
      OfflineKeyValueStore offlineKeyValueStore, Clock clock,
      HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder> discreteLogger) {
    return new DefaultOfflineRepository(offlineReaderDao, offlineConnectionDao, offlinePaymentIntentRequestDao, offlineReaderCipher, offlineConnectionCipher, offlinePaymentIntentRequestCipher, offlineRequestHelper, dispatcher, offlineKeyValueStore, clock, discreteLogger);
  }
}
