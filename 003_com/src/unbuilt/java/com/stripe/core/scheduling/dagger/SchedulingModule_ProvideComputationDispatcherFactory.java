/*
 * Supplies the CoroutineDispatcher returned by
 * SchedulingModule.INSTANCE.provideComputationDispatcher(), after passing it through
 * Preconditions.d. The factory has no fields, so one shared instance, kept in InstanceHolder and
 * returned by create(), serves every caller.
 */
package com.stripe.core.scheduling.dagger;

import dp.Factory;
import dp.Preconditions;

import fv.CoroutineDispatcher;

public final class SchedulingModule_ProvideComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideComputationDispatcher();
  }

  public static SchedulingModule_ProvideComputationDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideComputationDispatcher() {
    return Preconditions.d(SchedulingModule.INSTANCE.provideComputationDispatcher());
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder only on first use, so this instance is created on the
     * first create() call and shared after that.
     */
    private static final SchedulingModule_ProvideComputationDispatcherFactory INSTANCE = new SchedulingModule_ProvideComputationDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
