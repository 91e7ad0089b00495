/*
 * Supplies the CoroutineDispatcher from SchedulingModule.INSTANCE.provideMainDispatcher(), after
 * Preconditions.d. get() delegates to the static provideMainDispatcher(), and create() hands back
 * the single factory held in InstanceHolder.
 */
package com.stripe.core.scheduling.dagger;

import dp.Factory;
import dp.Preconditions;

import fv.CoroutineDispatcher;

public final class SchedulingModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static SchedulingModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    return Preconditions.d(SchedulingModule.INSTANCE.provideMainDispatcher());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which the JVM does once under its
     * class-initialization lock, so concurrent create() calls see the same object.
     */
    private static final SchedulingModule_ProvideMainDispatcherFactory INSTANCE = new SchedulingModule_ProvideMainDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
