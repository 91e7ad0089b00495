/*
 * Builds RemoveHandler objects from a ReaderController. The provider is resolved only inside
 * get(), which forwards the controller to newInstance. As a result, each call yields a new
 * handler.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;

import factory.Factory;

import provider.Provider;

public final class RemoveHandler_Factory implements Factory<RemoveHandler> {
  private final Provider<ReaderController> readerControllerProvider;

  public RemoveHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public RemoveHandler get() {
    return newInstance(readerControllerProvider.get());
  }

  public static RemoveHandler_Factory create(
      Provider<ReaderController> readerControllerProvider) {
    return new RemoveHandler_Factory(readerControllerProvider);
  }

  /**
   * Accepts a resolved controller and skips the provider.
   */
  public static RemoveHandler newInstance(ReaderController readerController) {
    return new RemoveHandler(readerController);
  }
}
