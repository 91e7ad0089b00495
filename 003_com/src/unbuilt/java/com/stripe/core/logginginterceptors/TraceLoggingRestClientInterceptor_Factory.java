/*
 * Constructs TraceLoggingRestClientInterceptor objects. get() resolves a MetricLogger and a
 * TraceLogger from the injected providers and passes them to newInstance, which calls the
 * interceptor's constructor directly with no module in between.
 */
package com.stripe.core.logginginterceptors;

import com.stripe.core.logging.MetricLogger;
import com.stripe.core.logging.TraceLogger;

import dependency.Factory;

import injection.Provider;

public final class TraceLoggingRestClientInterceptor_Factory implements Factory<TraceLoggingRestClientInterceptor> {
  private final Provider<MetricLogger> metricLoggerProvider;

  private final Provider<TraceLogger> traceLoggerProvider;

  public TraceLoggingRestClientInterceptor_Factory(Provider<MetricLogger> metricLoggerProvider,
      Provider<TraceLogger> traceLoggerProvider) {
    this.metricLoggerProvider = metricLoggerProvider;
    this.traceLoggerProvider = traceLoggerProvider;
  }

  @Override
  public TraceLoggingRestClientInterceptor get() {
    // Each get() call yields a new interceptor, and the metric logger is resolved before the trace
    // logger.
    return newInstance(metricLoggerProvider.get(), traceLoggerProvider.get());
  }

  public static TraceLoggingRestClientInterceptor_Factory create(
      Provider<MetricLogger> metricLoggerProvider, Provider<TraceLogger> traceLoggerProvider) {
    return new TraceLoggingRestClientInterceptor_Factory(metricLoggerProvider, traceLoggerProvider);
  }

  /**
   * Static, so an interceptor can be built from loggers already in hand.
   */
  public static TraceLoggingRestClientInterceptor newInstance(MetricLogger metricLogger,
      TraceLogger traceLogger) {
    return new TraceLoggingRestClientInterceptor(metricLogger, traceLogger);
  }
}
