/*
 * Builds PaymentCollectionCoordinator objects for Dagger from seven providers, one for each
 * constructor argument. The constructor and the static create method only store the providers, and
 * nothing is resolved until get() runs. get() pulls one value from each provider and hands them to
 * newInstance, which calls the coordinator's constructor. Callers that already hold the seven
 * values can call newInstance directly and skip the providers. The argument order is the same in
 * the constructor, create, get and newInstance, and it must stay in step with the coordinator's
 * constructor.
 */
package com.stripe.core.paymentcollection;

import com.stripe.core.hardware.paymentcollection.PaymentCollector;
import com.stripe.core.paymentcollection.metrics.EventLoggers;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionRepository;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

import javax.inject.Provider;

public final class PaymentCollectionCoordinator_Factory implements Factory<PaymentCollectionCoordinator> {
  private final Provider<PaymentCollector> paymentCollectorProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * A bare List<String> binding. The factory neither copies nor checks it, so an empty list
   * reaches the coordinator unchanged.
   */
  private final Provider<List<String>> supportedLanguagesProvider;

  private final Provider<EventLoggers> eventLoggersProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Yields the factory that the coordinator uses to build PaymentCollectionContext objects.
   * PaymentCollectionCoordinator_PaymentCollectionContext_Factory_Impl, in this package, is one
   * implementation of that interface.
   */
  private final Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> paymentCollectionContextFactoryProvider;

  public PaymentCollectionCoordinator_Factory(Provider<PaymentCollector> paymentCollectorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<List<String>> supportedLanguagesProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> paymentCollectionContextFactoryProvider) {
    this.paymentCollectorProvider = paymentCollectorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.supportedLanguagesProvider = supportedLanguagesProvider;
    this.eventLoggersProvider = eventLoggersProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.paymentCollectionContextFactoryProvider = paymentCollectionContextFactoryProvider;
  }

  @Override
  public PaymentCollectionCoordinator get() {
    // Each call asks every provider once, in argument order, and constructs a new coordinator.
    // Whether two coordinators share a collector, dispatcher or repository depends on how those
    // providers are bound, not on this factory.
    return newInstance(paymentCollectorProvider.get(), coroutineDispatcherProvider.get(), settingsRepositoryProvider.get(), supportedLanguagesProvider.get(), eventLoggersProvider.get(), transactionRepositoryProvider.get(), paymentCollectionContextFactoryProvider.get());
  }

  public static PaymentCollectionCoordinator_Factory create(
      Provider<PaymentCollector> paymentCollectorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<List<String>> supportedLanguagesProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> paymentCollectionContextFactoryProvider) {
    return new PaymentCollectionCoordinator_Factory(paymentCollectorProvider, coroutineDispatcherProvider, settingsRepositoryProvider, supportedLanguagesProvider, eventLoggersProvider, transactionRepositoryProvider, paymentCollectionContextFactoryProvider);
  }

  public static PaymentCollectionCoordinator newInstance(PaymentCollector paymentCollector,
      CoroutineDispatcher coroutineDispatcher, SettingsRepository settingsRepository,
      List<String> supportedLanguages, EventLoggers eventLoggers,
      TransactionRepository transactionRepository,
      PaymentCollectionCoordinator.PaymentCollectionContext.Factory paymentCollectionContextFactory) {
    return new PaymentCollectionCoordinator(paymentCollector, coroutineDispatcher, settingsRepository, supportedLanguages, eventLoggers, transactionRepository, paymentCollectionContextFactory);
  }
}
