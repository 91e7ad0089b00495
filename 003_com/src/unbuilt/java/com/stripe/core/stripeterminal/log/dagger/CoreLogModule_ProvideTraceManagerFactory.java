/*
 * Hands out TraceManager objects from CoreLogModule.INSTANCE.provideTraceManager with no inputs,
 * so create() reuses a single stateless factory held in InstanceHolder.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.TraceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLogModule_ProvideTraceManagerFactory implements Factory<TraceManager> {
  public static CoreLogModule_ProvideTraceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TraceManager provideTraceManager() {
    return Preconditions.d(CoreLogModule.INSTANCE.provideTraceManager());
  }

  @Override
  public TraceManager get() {
    return provideTraceManager();
  }

  /**
   * The private constructor stops the holder itself from being instantiated; only its static
   * INSTANCE field is used.
   */
  public static final class InstanceHolder {
    private static final CoreLogModule_ProvideTraceManagerFactory INSTANCE = new CoreLogModule_ProvideTraceManagerFactory();

    private InstanceHolder() {}
  }
}
