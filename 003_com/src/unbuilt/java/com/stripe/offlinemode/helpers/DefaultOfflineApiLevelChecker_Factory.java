/*
 * Builds DefaultOfflineApiLevelChecker objects, which take no arguments. create always hands out
 * one shared factory, while get and newInstance make a fresh checker on every call.
 */
package com.stripe.offlinemode.helpers;

import dp.d_2;

public final class DefaultOfflineApiLevelChecker_Factory implements d_2<DefaultOfflineApiLevelChecker> {
  @Override
  public DefaultOfflineApiLevelChecker get() {
    return newInstance();
  }

  public static DefaultOfflineApiLevelChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultOfflineApiLevelChecker newInstance() {
    return new DefaultOfflineApiLevelChecker();
  }

  /**
   * Holder-class idiom: the JVM initializes INSTANCE only once, when create first touches this
   * nested class.
   */
  public static final class InstanceHolder {
    private static final DefaultOfflineApiLevelChecker_Factory INSTANCE = new DefaultOfflineApiLevelChecker_Factory();

    private InstanceHolder() {
    }
  }
}
