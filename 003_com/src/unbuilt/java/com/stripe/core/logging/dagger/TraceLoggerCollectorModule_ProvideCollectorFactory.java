/*
 * Builds a Collector of ProxySpanPb values. get() resolves an Android Context from the injected
 * provider and passes it, with the stored TraceLoggerCollectorModule, to the static
 * provideCollector, which asks that module for the collector.
 */
package com.stripe.core.logging.dagger;

import android.content.Context;

import com.stripe.core.batchdispatcher.Collector;
import com.stripe.proto.api.gator.ProxySpanPb;

import dependency.Factory;
import dependency.Preconditions;

import injection.Provider;

public final class TraceLoggerCollectorModule_ProvideCollectorFactory implements Factory<Collector<ProxySpanPb>> {
  private final TraceLoggerCollectorModule module;

  private final Provider<Context> contextProvider;

  public TraceLoggerCollectorModule_ProvideCollectorFactory(TraceLoggerCollectorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Collector<ProxySpanPb> get() {
    // The context is resolved again on each get() call, while the module is the one fixed at
    // construction.
    return provideCollector(module, contextProvider.get());
  }

  public static TraceLoggerCollectorModule_ProvideCollectorFactory create(
      TraceLoggerCollectorModule module, Provider<Context> contextProvider) {
    return new TraceLoggerCollectorModule_ProvideCollectorFactory(module, contextProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Collector<ProxySpanPb> provideCollector(TraceLoggerCollectorModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCollector(context));
  }
}
