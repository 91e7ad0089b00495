/*
 * Creates a StructuredEventLogger from three dependencies: a BatchDispatcher of ObservabilityData,
 * a Clock and a BaseSearchIndicesProvider. Each comes from its own Provider and is resolved only
 * when get() runs. They are then passed with the stored StructuredEventLoggerModule to the static
 * provideStructuredEventLogger, which calls the module's method of the same name and passes its
 * result through Preconditions.checkNotNullFromProvides.
 */
package com.stripe.core.logging.dagger;

import com.stripe.core.batchdispatcher.BatchDispatcher;
import com.stripe.core.logging.BaseSearchIndicesProvider;
import com.stripe.core.logging.StructuredEventLogger;
import com.stripe.core.time.Clock;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dependency.Factory;
import dependency.Preconditions;

import injection.Provider;

public final class StructuredEventLoggerModule_ProvideStructuredEventLoggerFactory implements Factory<StructuredEventLogger> {
  /**
   * Held directly rather than through a Provider, so every get() call uses this same module
   * instance.
   */
  private final StructuredEventLoggerModule module;

  private final Provider<BatchDispatcher<ObservabilityData>> observabilityDataBatchDispatcherProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<BaseSearchIndicesProvider> baseSearchIndicesProvider;

  public StructuredEventLoggerModule_ProvideStructuredEventLoggerFactory(
      StructuredEventLoggerModule module,
      Provider<BatchDispatcher<ObservabilityData>> observabilityDataBatchDispatcherProvider,
      Provider<Clock> clockProvider,
      Provider<BaseSearchIndicesProvider> baseSearchIndicesProvider) {
    this.module = module;
    this.observabilityDataBatchDispatcherProvider = observabilityDataBatchDispatcherProvider;
    this.clockProvider = clockProvider;
    this.baseSearchIndicesProvider = baseSearchIndicesProvider;
  }

  @Override
  public StructuredEventLogger get() {
    // Java evaluates the arguments left to right, so the dispatcher provider is queried first,
    // then the clock, then the search indices. A provider that throws stops the call before the
    // module is reached.
    return provideStructuredEventLogger(module, observabilityDataBatchDispatcherProvider.get(), clockProvider.get(), baseSearchIndicesProvider.get());
  }

  public static StructuredEventLoggerModule_ProvideStructuredEventLoggerFactory create(
      StructuredEventLoggerModule module,
      Provider<BatchDispatcher<ObservabilityData>> observabilityDataBatchDispatcherProvider,
      Provider<Clock> clockProvider,
      Provider<BaseSearchIndicesProvider> baseSearchIndicesProvider) {
    return new StructuredEventLoggerModule_ProvideStructuredEventLoggerFactory(module, observabilityDataBatchDispatcherProvider, clockProvider, baseSearchIndicesProvider);
  }

  /**
   * Static entry point that takes already-resolved dependencies and can be used without a factory
   * instance.
   */
  public static StructuredEventLogger provideStructuredEventLogger(
      StructuredEventLoggerModule instance,
      BatchDispatcher<ObservabilityData> observabilityDataBatchDispatcher, Clock clock,
      BaseSearchIndicesProvider baseSearchIndicesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStructuredEventLogger(observabilityDataBatchDispatcher, clock, baseSearchIndicesProvider));
  }
}
