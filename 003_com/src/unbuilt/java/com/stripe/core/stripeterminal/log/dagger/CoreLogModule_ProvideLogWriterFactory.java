/*
 * Supplies LogWriter instances by delegating each get() to
 * CoreLogModule.INSTANCE.provideLogWriter; with no dependencies to hold, one shared factory object
 * is returned by every create() call.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.writer.LogWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLogModule_ProvideLogWriterFactory implements Factory<LogWriter> {
  public static CoreLogModule_ProvideLogWriterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogWriter provideLogWriter() {
    return Preconditions.d(CoreLogModule.INSTANCE.provideLogWriter());
  }

  @Override
  public LogWriter get() {
    return provideLogWriter();
  }

  /**
   * INSTANCE is built only when this holder class is first initialized, on the first create()
   * call, and the JVM runs that initialization once.
   */
  public static final class InstanceHolder {
    private static final CoreLogModule_ProvideLogWriterFactory INSTANCE = new CoreLogModule_ProvideLogWriterFactory();

    private InstanceHolder() {}
  }
}
