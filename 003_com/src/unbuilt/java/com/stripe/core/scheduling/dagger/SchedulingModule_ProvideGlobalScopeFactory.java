/*
 * Supplies the CoroutineScope from SchedulingModule.INSTANCE.provideGlobalScope(), passed through
 * Preconditions.d. create() never builds a new factory; it returns the one instance held by
 * InstanceHolder.
 */
package com.stripe.core.scheduling.dagger;

import dp.Factory;
import dp.Preconditions;

import fv.CoroutineScope;

public final class SchedulingModule_ProvideGlobalScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideGlobalScope();
  }

  public static SchedulingModule_ProvideGlobalScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached at this level: each call, including every get(), reaches the module's
   * provideGlobalScope() again.
   */
  public static CoroutineScope provideGlobalScope() {
    return Preconditions.d(SchedulingModule.INSTANCE.provideGlobalScope());
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideGlobalScopeFactory INSTANCE = new SchedulingModule_ProvideGlobalScopeFactory();

    private InstanceHolder() {
    }
  }
}
