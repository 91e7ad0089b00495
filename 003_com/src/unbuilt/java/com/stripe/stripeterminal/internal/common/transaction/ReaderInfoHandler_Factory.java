/*
 * Creates ReaderInfoHandler objects around a ReaderController. The provider is held unresolved by
 * the constructor and create(). get() fetches the controller on each call and builds a new handler
 * through newInstance.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;

import factory.Factory;

import provider.Provider;

public final class ReaderInfoHandler_Factory implements Factory<ReaderInfoHandler> {
  private final Provider<ReaderController> readerControllerProvider;

  public ReaderInfoHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public ReaderInfoHandler get() {
    return newInstance(readerControllerProvider.get());
  }

  public static ReaderInfoHandler_Factory create(
      Provider<ReaderController> readerControllerProvider) {
    return new ReaderInfoHandler_Factory(readerControllerProvider);
  }

  /**
   * Direct construction path for callers that already hold a controller.
   */
  public static ReaderInfoHandler newInstance(ReaderController readerController) {
    return new ReaderInfoHandler(readerController);
  }
}
