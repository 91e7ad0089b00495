/*
 * Turns the SDK's own SdkSharedPrefs into the general SharedPrefs type by passing it through
 * StorageModule. The SdkSharedPrefs is read from the stored a_2 object on each get() call.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.storage.SharedPrefs;
import com.stripe.stripeterminal.internal.common.storage.SdkSharedPrefs;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class StorageModule_ProvideSharedPrefsFactory implements d_2<SharedPrefs> {
  private final StorageModule module;

  private final a_2<SdkSharedPrefs> sdkSharedPrefsProvider;

  public StorageModule_ProvideSharedPrefsFactory(StorageModule module,
      a_2<SdkSharedPrefs> sdkSharedPrefsProvider) {
    this.module = module;
    this.sdkSharedPrefsProvider = sdkSharedPrefsProvider;
  }

  @Override
  public SharedPrefs get() {
    return provideSharedPrefs(module, sdkSharedPrefsProvider.get());
  }

  public static StorageModule_ProvideSharedPrefsFactory create(StorageModule module,
      a_2<SdkSharedPrefs> sdkSharedPrefsProvider) {
    return new StorageModule_ProvideSharedPrefsFactory(module, sdkSharedPrefsProvider);
  }

  /**
   * Callers that already hold an SdkSharedPrefs can use this directly, and the module's result
   * passes through f_2.d like the other wrapped providers.
   */
  public static SharedPrefs provideSharedPrefs(StorageModule instance,
      SdkSharedPrefs sdkSharedPrefs) {
    return f_2.d(instance.provideSharedPrefs(sdkSharedPrefs));
  }
}
