/*
 * Builds SdkSharedPrefs objects from an application Context and an IO Scheduler. The constructor
 * and create() only store the two providers. get() resolves both and passes the values to
 * newInstance, so no dependency is requested until a prefs object is actually wanted.
 */
package com.stripe.stripeterminal.internal.common.storage;

import android.content.Context;

import factory.Factory;

import scheduler.Scheduler;

import provider.Provider;

public final class SdkSharedPrefs_Factory implements Factory<SdkSharedPrefs> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public SdkSharedPrefs_Factory(Provider<Context> applicationContextProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public SdkSharedPrefs get() {
    // The context provider is asked before the scheduler provider. Both are asked again on every
    // call, so each call yields a new SdkSharedPrefs.
    return newInstance(applicationContextProvider.get(), ioSchedulerProvider.get());
  }

  public static SdkSharedPrefs_Factory create(Provider<Context> applicationContextProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new SdkSharedPrefs_Factory(applicationContextProvider, ioSchedulerProvider);
  }

  public static SdkSharedPrefs newInstance(Context applicationContext, Scheduler ioScheduler) {
    return new SdkSharedPrefs(applicationContext, ioScheduler);
  }
}
