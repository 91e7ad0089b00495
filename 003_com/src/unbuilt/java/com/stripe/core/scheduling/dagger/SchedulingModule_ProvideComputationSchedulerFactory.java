/*
 * Hands out the Scheduler from SchedulingModule.INSTANCE.provideComputationScheduler(), passed
 * through Preconditions.d. get() and the static provideComputationScheduler() give the same
 * result, and create() returns the one factory held in InstanceHolder.
 */
package com.stripe.core.scheduling.dagger;

import dp.Factory;
import dp.Preconditions;

import pq.Scheduler;

public final class SchedulingModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideComputationScheduler();
  }

  public static SchedulingModule_ProvideComputationSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Works without a factory object. Each call asks the module again instead of caching the result
   * here.
   */
  public static Scheduler provideComputationScheduler() {
    return Preconditions.d(SchedulingModule.INSTANCE.provideComputationScheduler());
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationSchedulerFactory INSTANCE = new SchedulingModule_ProvideComputationSchedulerFactory();

    private InstanceHolder() {
    }
  }
}
