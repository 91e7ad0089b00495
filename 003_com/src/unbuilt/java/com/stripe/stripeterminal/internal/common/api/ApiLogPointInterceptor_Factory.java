/*
 * Supplies ApiLogPointInterceptor objects, which take no dependencies; each get() or newInstance
 * call makes a new one.
 */
package com.stripe.stripeterminal.internal.common.api;

import dp.d_2;

public final class ApiLogPointInterceptor_Factory implements d_2 {
  @Override
  public ApiLogPointInterceptor get() {
    return newInstance();
  }

  public static ApiLogPointInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLogPointInterceptor newInstance() {
    return new ApiLogPointInterceptor();
  }

  /**
   * This class is loaded on the first create() call, so the one shared factory is built lazily and
   * only once, under JVM class-initialization locking.
   */
  public static final class InstanceHolder {
    private static final ApiLogPointInterceptor_Factory INSTANCE = new ApiLogPointInterceptor_Factory();

    private InstanceHolder() {}
  }
}
