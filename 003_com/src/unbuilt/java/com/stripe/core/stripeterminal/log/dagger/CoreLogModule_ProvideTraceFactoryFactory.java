/*
 * Creates a TraceFactory by pairing a Clock with a TraceManager and passing them to
 * CoreLogModule.INSTANCE.provideTraceFactory. The factory stores only the two providers, and each
 * get() pulls values from them again. Whether successive TraceFactory objects share one Clock or
 * TraceManager therefore depends on how those providers are bound.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.TraceFactory;
import com.stripe.core.stripeterminal.log.TraceManager;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLogModule_ProvideTraceFactoryFactory implements Factory<TraceFactory> {
  private final Provider<Clock> clockProvider;

  private final Provider<TraceManager> traceManagerProvider;

  public CoreLogModule_ProvideTraceFactoryFactory(Provider<Clock> clockProvider,
      Provider<TraceManager> traceManagerProvider) {
    this.clockProvider = clockProvider;
    this.traceManagerProvider = traceManagerProvider;
  }

  public static CoreLogModule_ProvideTraceFactoryFactory create(Provider<Clock> clockProvider,
      Provider<TraceManager> traceManagerProvider) {
    return new CoreLogModule_ProvideTraceFactoryFactory(clockProvider, traceManagerProvider);
  }

  public static TraceFactory provideTraceFactory(Clock clock, TraceManager traceManager) {
    return Preconditions.d(CoreLogModule.INSTANCE.provideTraceFactory(clock, traceManager));
  }

  @Override
  public TraceFactory get() {
    // The Clock is resolved before the TraceManager because arguments are evaluated left to right;
    // an exception from either provider leaves get() without a TraceFactory being built.
    return provideTraceFactory(clockProvider.get(), traceManagerProvider.get());
  }
}
