/*
 * Creates CollectHandler objects that wrap a ReaderController. The stored provider is resolved
 * only inside get(), which passes the controller to newInstance. Each get() call yields a new
 * handler.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;

import factory.Factory;

import provider.Provider;

public final class CollectHandler_Factory implements Factory<CollectHandler> {
  private final Provider<ReaderController> readerControllerProvider;

  public CollectHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public CollectHandler get() {
    return newInstance(readerControllerProvider.get());
  }

  public static CollectHandler_Factory create(
      Provider<ReaderController> readerControllerProvider) {
    return new CollectHandler_Factory(readerControllerProvider);
  }

  /**
   * Bypasses the provider when the caller already holds a controller.
   */
  public static CollectHandler newInstance(ReaderController readerController) {
    return new CollectHandler(readerController);
  }
}
