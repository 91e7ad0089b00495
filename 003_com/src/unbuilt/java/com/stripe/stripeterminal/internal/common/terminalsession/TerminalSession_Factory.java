/*
 * Assembles a TerminalSession from twenty collaborators: the reader adapter, the API client, token
 * and resource repositories, charge, transaction and offline components, feature flags,
 * connectivity, Bluetooth naming, tracing and health logging, plus a network-status source. The
 * constructor and create() only store one provider per collaborator. get() resolves nineteen of
 * them and passes the results to newInstance, together with the unresolved network-status
 * provider; newInstance calls the TerminalSession constructor. Every parameter list here lines up
 * with the others purely by position. Adding, removing or reordering a dependency therefore means
 * changing the fields, the constructor, create(), get() and newInstance() together, in the order
 * the TerminalSession constructor expects.
 */
package com.stripe.stripeterminal.internal.common.terminalsession;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.logging.HealthLogger;
import com.stripe.core.stripeterminal.log.TraceManager;
import com.stripe.core.transaction.TransactionRepository;
import com.stripe.offlinemode.OfflineReaderSetup;
import com.stripe.offlinemode.helpers.OfflineDatabaseReaper;
import com.stripe.offlinemode.helpers.OfflineSessionManager;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.EndToEndScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.api.ApiClient;
import com.stripe.stripeterminal.internal.common.connectivity.StripeConnectivityRepository;
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.internal.common.polling.ReaderBatteryInfoPoller;
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.internal.common.storage.BluetoothDeviceNameRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository;
import com.stripe.stripeterminal.internal.common.validators.TipEligibleValidator;

import factory.Factory;

import provider.Provider;

/**
 * Keeps no state beyond the twenty providers. One factory can therefore produce any number of
 * sessions, each built from whatever the providers return at the moment get() runs.
 */
public final class TerminalSession_Factory implements Factory<TerminalSession> {
  /**
   * This provider is resolved first in get(), so an exception thrown here stops construction
   * before any other dependency is requested.
   */
  private final Provider<Adapter> adapterProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<LocationServicesValidator> locationValidatorProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider;

  private final Provider<SessionTokenRepository> sessionTokenRepositoryProvider;

  private final Provider<ProxyResourceRepository> proxyResourceRepositoryProvider;

  private final Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider;

  private final Provider<TraceManager> traceManagerProvider;

  private final Provider<OfflineReaderSetup> offlineReaderSetupProvider;

  private final Provider<OfflineSessionManager> offlineSessionManagerProvider;

  private final Provider<TipEligibleValidator> tipEligibleValidatorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  // Handed to TerminalSession as a provider rather than a resolved instance.
  private final Provider networkStatusProvider;

  private final Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider;

  private final Provider<OfflineDatabaseReaper> offlineDatabaseReaperProvider;

  private final Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider;

  /**
   * The full generic type, over UpdatesDomain and EndToEndScope and their builders, must match the
   * TerminalSession constructor parameter exactly, or the newInstance call will not compile.
   */
  private final Provider<HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder>> healthLoggerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory has no effect on the
   * dependencies. The argument order must mirror create() and newInstance().
   */
  public TerminalSession_Factory(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<ProxyResourceRepository> proxyResourceRepositoryProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<OfflineReaderSetup> offlineReaderSetupProvider,
      Provider<OfflineSessionManager> offlineSessionManagerProvider,
      Provider<TipEligibleValidator> tipEligibleValidatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider networkStatusProvider,
      Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider,
      Provider<OfflineDatabaseReaper> offlineDatabaseReaperProvider,
      Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider,
      Provider<HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder>> healthLoggerProvider) {
    // These are plain assignments with no null checks. A null provider is accepted here and only
    // fails later, when get() dereferences it.
    this.adapterProvider = adapterProvider;
    this.apiClientProvider = apiClientProvider;
    this.locationValidatorProvider = locationValidatorProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.connectionTokenRepositoryProvider = connectionTokenRepositoryProvider;
    this.sessionTokenRepositoryProvider = sessionTokenRepositoryProvider;
    this.proxyResourceRepositoryProvider = proxyResourceRepositoryProvider;
    this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.readerBatteryInfoPollerProvider = readerBatteryInfoPollerProvider;
    this.traceManagerProvider = traceManagerProvider;
    this.offlineReaderSetupProvider = offlineReaderSetupProvider;
    this.offlineSessionManagerProvider = offlineSessionManagerProvider;
    this.tipEligibleValidatorProvider = tipEligibleValidatorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    // Because this parameter uses the raw Provider type, the compiler cannot check what it yields.
    // Its position in each parameter list is the only thing tying it to the network-status
    // argument of TerminalSession.
    this.networkStatusProvider = networkStatusProvider;
    this.bluetoothDeviceNameRepositoryProvider = bluetoothDeviceNameRepositoryProvider;
    this.offlineDatabaseReaperProvider = offlineDatabaseReaperProvider;
    this.stripeConnectivityRepositoryProvider = stripeConnectivityRepositoryProvider;
    this.healthLoggerProvider = healthLoggerProvider;
  }

  /**
   * Each call builds a new TerminalSession and calls get() on nineteen providers. Whether those
   * calls return shared or fresh objects is decided by each provider, not by this factory.
   */
  @Override
  public TerminalSession get() {
    // Java evaluates these arguments left to right, so adapterProvider is asked first and
    // healthLoggerProvider last. networkStatusProvider is passed along without calling get(), in
    // the sixteenth position.
    return newInstance(adapterProvider.get(), apiClientProvider.get(), locationValidatorProvider.get(), statusManagerProvider.get(), connectionTokenRepositoryProvider.get(), sessionTokenRepositoryProvider.get(), proxyResourceRepositoryProvider.get(), chargeAttemptManagerProvider.get(), transactionRepositoryProvider.get(), readerBatteryInfoPollerProvider.get(), traceManagerProvider.get(), offlineReaderSetupProvider.get(), offlineSessionManagerProvider.get(), tipEligibleValidatorProvider.get(), featureFlagsRepositoryProvider.get(), networkStatusProvider, bluetoothDeviceNameRepositoryProvider.get(), offlineDatabaseReaperProvider.get(), stripeConnectivityRepositoryProvider.get(), healthLoggerProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter list. It returns a new
   * factory on every call, unlike the no-argument handler factories in this package, which hand
   * back one held instance.
   */
  public static TerminalSession_Factory create(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<ProxyResourceRepository> proxyResourceRepositoryProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<OfflineReaderSetup> offlineReaderSetupProvider,
      Provider<OfflineSessionManager> offlineSessionManagerProvider,
      Provider<TipEligibleValidator> tipEligibleValidatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider networkStatusProvider,
      Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider,
      Provider<OfflineDatabaseReaper> offlineDatabaseReaperProvider,
      Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider,
      Provider<HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder>> healthLoggerProvider) {
    // Forwards every provider unchanged and in the same order as the parameter list.
    return new TerminalSession_Factory(adapterProvider, apiClientProvider, locationValidatorProvider, statusManagerProvider, connectionTokenRepositoryProvider, sessionTokenRepositoryProvider, proxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider, readerBatteryInfoPollerProvider, traceManagerProvider, offlineReaderSetupProvider, offlineSessionManagerProvider, tipEligibleValidatorProvider, featureFlagsRepositoryProvider, networkStatusProvider, bluetoothDeviceNameRepositoryProvider, offlineDatabaseReaperProvider, stripeConnectivityRepositoryProvider, healthLoggerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a session directly, without
   * providers. networkStatus is still a Provider here because TerminalSession takes it in that
   * form.
   */
  public static TerminalSession newInstance(Adapter adapter, ApiClient apiClient,
      LocationServicesValidator locationValidator, TerminalStatusManager statusManager,
      ConnectionTokenRepository connectionTokenRepository,
      SessionTokenRepository sessionTokenRepository,
      ProxyResourceRepository proxyResourceRepository,
      ChargeAttemptManager chargeAttemptManager, TransactionRepository transactionRepository,
      ReaderBatteryInfoPoller readerBatteryInfoPoller, TraceManager traceManager,
      OfflineReaderSetup offlineReaderSetup, OfflineSessionManager offlineSessionManager,
      TipEligibleValidator tipEligibleValidator, FeatureFlagsRepository featureFlagsRepository,
      Provider networkStatus,
      BluetoothDeviceNameRepository bluetoothDeviceNameRepository,
      OfflineDatabaseReaper offlineDatabaseReaper,
      StripeConnectivityRepository stripeConnectivityRepository,
      HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder> healthLogger) {
    // Nothing is validated or defaulted at this step. Null arguments reach the TerminalSession
    // constructor as they are.
    return new TerminalSession(adapter, apiClient, locationValidator, statusManager, connectionTokenRepository, sessionTokenRepository, proxyResourceRepository, chargeAttemptManager, transactionRepository, readerBatteryInfoPoller, traceManager, offlineReaderSetup, offlineSessionManager, tipEligibleValidator, featureFlagsRepository, networkStatus, bluetoothDeviceNameRepository, offlineDatabaseReaper, stripeConnectivityRepository, healthLogger);
  }
}
