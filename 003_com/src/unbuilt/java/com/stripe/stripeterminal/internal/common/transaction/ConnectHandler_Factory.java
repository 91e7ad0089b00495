/*
 * Produces ConnectHandler objects that take a ReaderController. The provider is held unresolved
 * until get(), which fetches the controller and passes it to newInstance. Every call returns a
 * distinct handler.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;

import factory.Factory;

import provider.Provider;

public final class ConnectHandler_Factory implements Factory<ConnectHandler> {
  private final Provider<ReaderController> readerControllerProvider;

  public ConnectHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public ConnectHandler get() {
    return newInstance(readerControllerProvider.get());
  }

  public static ConnectHandler_Factory create(Provider<ReaderController> readerControllerProvider) {
    return new ConnectHandler_Factory(readerControllerProvider);
  }

  /**
   * Static path for callers that already have a controller.
   */
  public static ConnectHandler newInstance(ReaderController readerController) {
    return new ConnectHandler(readerController);
  }
}
