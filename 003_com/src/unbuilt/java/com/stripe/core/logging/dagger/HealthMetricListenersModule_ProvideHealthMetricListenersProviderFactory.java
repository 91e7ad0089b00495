/*
 * Supplies a HealthMetricListenersProvider on demand. get() fetches the current set of
 * HealthMetricListener from the injected provider and hands it to the static
 * provideHealthMetricListenersProvider, which delegates to the shared
 * HealthMetricListenersModule.INSTANCE.
 */
package com.stripe.core.logging.dagger;

import com.stripe.core.logging.HealthMetricListener;
import com.stripe.core.logging.HealthMetricListenersProvider;

import dependency.Factory;
import dependency.Preconditions;

import java.util.Set;

import injection.Provider;

public final class HealthMetricListenersModule_ProvideHealthMetricListenersProviderFactory implements Factory<HealthMetricListenersProvider> {
  private final Provider<Set<HealthMetricListener>> healthMetricListenersProvider;

  public HealthMetricListenersModule_ProvideHealthMetricListenersProviderFactory(
      Provider<Set<HealthMetricListener>> healthMetricListenersProvider) {
    this.healthMetricListenersProvider = healthMetricListenersProvider;
  }

  @Override
  public HealthMetricListenersProvider get() {
    // The set is fetched anew on each get() call, so nothing is cached here; any reuse depends on
    // the provider passed in.
    return provideHealthMetricListenersProvider(healthMetricListenersProvider.get());
  }

  public static HealthMetricListenersModule_ProvideHealthMetricListenersProviderFactory create(
      Provider<Set<HealthMetricListener>> healthMetricListenersProvider) {
    return new HealthMetricListenersModule_ProvideHealthMetricListenersProviderFactory(healthMetricListenersProvider);
  }

  /**
   * Being static, this can be called with a ready set and no factory instance; the parameter is
   * named logSenders but carries the listener set.
   */
  public static HealthMetricListenersProvider provideHealthMetricListenersProvider(
      Set<HealthMetricListener> logSenders) {
    return Preconditions.checkNotNullFromProvides(HealthMetricListenersModule.INSTANCE.provideHealthMetricListenersProvider(logSenders));
  }
}
