/*
 * Supplies the Scheduler from SchedulingModule.INSTANCE.provideIoScheduler() through
 * Preconditions.d. create() returns the one stateless factory kept in InstanceHolder.
 */
package com.stripe.core.scheduling.dagger;

import dp.Factory;
import dp.Preconditions;

import pq.Scheduler;

public final class SchedulingModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static SchedulingModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideIoScheduler() {
    return Preconditions.d(SchedulingModule.INSTANCE.provideIoScheduler());
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideIoSchedulerFactory INSTANCE = new SchedulingModule_ProvideIoSchedulerFactory();

    /**
     * The private constructor stops InstanceHolder itself from being instantiated, because it
     * serves only to hold the static field.
     */
    private InstanceHolder() {
    }
  }
}
