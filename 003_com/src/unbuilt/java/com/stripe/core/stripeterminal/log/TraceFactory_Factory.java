/*
 * Builds TraceFactory objects from a Clock provider and a TraceManager provider. get() fetches one
 * value from each per call and passes both to newInstance, which calls the TraceFactory
 * constructor. create() only wraps the factory's own constructor.
 */
package com.stripe.core.stripeterminal.log;

import com.stripe.core.time.Clock;

import dp.Factory;

import tr.Provider;

public final class TraceFactory_Factory implements Factory<TraceFactory> {
  private final Provider<Clock> clockProvider;

  private final Provider<TraceManager> traceManagerProvider;

  /**
   * Only stores the providers and calls neither, so the Clock and TraceManager are resolved each
   * time a TraceFactory is built, not when this factory is made.
   */
  public TraceFactory_Factory(Provider<Clock> clockProvider,
      Provider<TraceManager> traceManagerProvider) {
    this.clockProvider = clockProvider;
    this.traceManagerProvider = traceManagerProvider;
  }

  @Override
  public TraceFactory get() {
    return newInstance(clockProvider.get(), traceManagerProvider.get());
  }

  public static TraceFactory_Factory create(Provider<Clock> clockProvider,
      Provider<TraceManager> traceManagerProvider) {
    return new TraceFactory_Factory(clockProvider, traceManagerProvider);
  }

  public static TraceFactory newInstance(Clock clock, TraceManager traceManager) {
    return new TraceFactory(clock, traceManager);
  }
}
