/*
 * Builds a BbposPaymentCollectionListener from nine inputs by forwarding them to
 * BbposPCListenerProviderModule.INSTANCE and returning the result after
 * Preconditions.checkNotNullFromProvides. The inputs reach the module in three forms. The payment
 * and manual entry event receivers arrive as Lazy values made by DoubleCheck.lazy, the connected
 * reader arrives as its provider itself, and the other six are values resolved on each get call.
 * The constructor or create only stores the nine providers and no listener or resolved input is
 * cached, so repeated get calls each produce a fresh set of arguments.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposPaymentCollectionListener;
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.CardRemovalChecker;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.logging.HealthLoggerBuilder;

import cp.Lazy;

import dp.DoubleCheck;
import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory implements Factory<BbposPaymentCollectionListener> {
  /**
   * Untyped provider that this class never calls directly; it reaches the module only wrapped in a
   * Lazy.
   */
  private final Provider paymentEventReceiverProvider;

  private final Provider manualEntryEventReceiverProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;

  private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;

  private final Provider<CardRemovalChecker> cardRemovalCheckerProvider;

  /**
   * Passed to the module unresolved, so this factory never calls get on it; when and how often the
   * reader is read is left to the module.
   */
  private final Provider connectedReaderProvider;

  /**
   * The nine providers are kept unchecked, in parameter order, and create is a static shortcut to
   * this constructor.
   */
  public BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory(
      Provider paymentEventReceiverProvider,
      Provider manualEntryEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<CardRemovalChecker> cardRemovalCheckerProvider, Provider connectedReaderProvider) {
    this.paymentEventReceiverProvider = paymentEventReceiverProvider;
    this.manualEntryEventReceiverProvider = manualEntryEventReceiverProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
    this.discoveryFilterProvider = discoveryFilterProvider;
    this.cardRemovalCheckerProvider = cardRemovalCheckerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
  }

  @Override
  public BbposPaymentCollectionListener get() {
    // Both event receivers get new Lazy wrappers on each call. The six typed providers are
    // resolved immediately, in parameter order, before the module is invoked, and a failure in any
    // of them aborts the call.
    return provideBbposPaymentCollectionListener(DoubleCheck.lazy(paymentEventReceiverProvider), DoubleCheck.lazy(manualEntryEventReceiverProvider), configurationListenerProvider.get(), readerStatusListenerProvider.get(), healthLoggerBuilderProvider.get(), bbposReaderInfoFactoryProvider.get(), discoveryFilterProvider.get(), cardRemovalCheckerProvider.get(), connectedReaderProvider);
  }

  public static BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory create(
      Provider paymentEventReceiverProvider,
      Provider manualEntryEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<CardRemovalChecker> cardRemovalCheckerProvider, Provider connectedReaderProvider) {
    return new BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory(paymentEventReceiverProvider, manualEntryEventReceiverProvider, configurationListenerProvider, readerStatusListenerProvider, healthLoggerBuilderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider, cardRemovalCheckerProvider, connectedReaderProvider);
  }

  /**
   * Mirrors get's argument shape, so callers that already hold Lazy receivers and a reader
   * provider can build the listener without a factory instance.
   */
  public static BbposPaymentCollectionListener provideBbposPaymentCollectionListener(
      Lazy paymentEventReceiver,
      Lazy manualEntryEventReceiver,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder, BbposReaderInfoFactory readerInfoFactory,
      BbposBluetoothDiscoveryFilter discoveryFilter, CardRemovalChecker cardRemovalChecker,
      Provider connectedReaderProvider) {
    return Preconditions.checkNotNullFromProvides(BbposPCListenerProviderModule.INSTANCE.provideBbposPaymentCollectionListener(paymentEventReceiver, manualEntryEventReceiver, configurationListener, readerStatusListener, healthLoggerBuilder, readerInfoFactory, discoveryFilter, cardRemovalChecker, connectedReaderProvider));
  }
}
