/*
 * Builds DefaultOfflineKeyValueStore around a SharedPrefs value. The factory holds one source of
 * it, and each get reads that source and wraps the result in a new store.
 */
package com.stripe.offlinemode.storage;

import com.stripe.core.storage.SharedPrefs;

import dp.d_2;

import tr.a_2;

public final class DefaultOfflineKeyValueStore_Factory implements d_2<DefaultOfflineKeyValueStore> {
  private final a_2<SharedPrefs> sharedPrefsProvider;

  public DefaultOfflineKeyValueStore_Factory(a_2<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public DefaultOfflineKeyValueStore get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static DefaultOfflineKeyValueStore_Factory create(a_2<SharedPrefs> sharedPrefsProvider) {
    return new DefaultOfflineKeyValueStore_Factory(sharedPrefsProvider);
  }

  /**
   * Static path for callers that already hold a SharedPrefs value and need no factory instance.
   */
  public static DefaultOfflineKeyValueStore newInstance(SharedPrefs sharedPrefs) {
    return new DefaultOfflineKeyValueStore(sharedPrefs);
  }
}
