/*
 * Builds a Collector of ProxyEventPb values. get() pulls an Android Context from the injected
 * provider and passes it, with the stored MetricLoggerCollectorModule, to the static
 * provideCollector, which asks the module for the collector.
 */
package com.stripe.core.logging.dagger;

import android.content.Context;

import com.stripe.core.batchdispatcher.Collector;
import com.stripe.proto.api.gator.ProxyEventPb;

import dependency.Factory;
import dependency.Preconditions;

import injection.Provider;

public final class MetricLoggerCollectorModule_ProvideCollectorFactory implements Factory<Collector<ProxyEventPb>> {
  /**
   * The module instance is supplied at construction and reused for every get() call; unlike the
   * context, it is not looked up through a Provider.
   */
  private final MetricLoggerCollectorModule module;

  private final Provider<Context> contextProvider;

  public MetricLoggerCollectorModule_ProvideCollectorFactory(MetricLoggerCollectorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Collector<ProxyEventPb> get() {
    return provideCollector(module, contextProvider.get());
  }

  public static MetricLoggerCollectorModule_ProvideCollectorFactory create(
      MetricLoggerCollectorModule module, Provider<Context> contextProvider) {
    return new MetricLoggerCollectorModule_ProvideCollectorFactory(module, contextProvider);
  }

  public static Collector<ProxyEventPb> provideCollector(MetricLoggerCollectorModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCollector(context));
  }
}
