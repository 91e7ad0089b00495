/*
 * Provides the CoroutineDispatcher that SchedulingModule.INSTANCE.provideIoDispatcher() returns,
 * after Preconditions.d. The class keeps no state, so create() returns a single shared instance
 * held in InstanceHolder.
 */
package com.stripe.core.scheduling.dagger;

import dp.Factory;
import dp.Preconditions;

import fv.CoroutineDispatcher;

public final class SchedulingModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Delegates to the static method, so the factory object and direct static calls give the same
    // result.
    return provideIoDispatcher();
  }

  public static SchedulingModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.d(SchedulingModule.INSTANCE.provideIoDispatcher());
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideIoDispatcherFactory INSTANCE = new SchedulingModule_ProvideIoDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
