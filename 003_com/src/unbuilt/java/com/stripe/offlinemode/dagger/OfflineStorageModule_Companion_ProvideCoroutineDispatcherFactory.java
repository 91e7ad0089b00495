/*
 * Supplies the coroutine dispatcher from the module companion, which needs no inputs, so one
 * stateless factory instance is shared by every caller.
 */
package com.stripe.offlinemode.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineStorageModule_Companion_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static OfflineStorageModule_Companion_ProvideCoroutineDispatcherFactory create() {
    // Returns the shared instance, which InstanceHolder's class initialisation creates on first
    // use; the JVM runs that initialisation once, even when calls arrive concurrently.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(OfflineStorageModule.Companion.provideCoroutineDispatcher());
  }

  public static final class InstanceHolder {
    private static final OfflineStorageModule_Companion_ProvideCoroutineDispatcherFactory INSTANCE = new OfflineStorageModule_Companion_ProvideCoroutineDispatcherFactory();

    private InstanceHolder() {}
  }
}
