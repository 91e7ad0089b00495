/*
 * Builds SessionHandler objects from a ReaderController supplier. get asks the stored provider for
 * a controller and hands it to newInstance, which calls the constructor.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;

import di.Factory;

import inject.Provider;

public final class SessionHandler_Factory implements Factory<SessionHandler> {
  private final Provider<ReaderController> readerControllerProvider;

  public SessionHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public SessionHandler get() {
    // Each call builds a fresh SessionHandler; which controller it wraps is up to the provider.
    return newInstance(readerControllerProvider.get());
  }

  public static SessionHandler_Factory create(Provider<ReaderController> readerControllerProvider) {
    return new SessionHandler_Factory(readerControllerProvider);
  }

  public static SessionHandler newInstance(ReaderController readerController) {
    return new SessionHandler(readerController);
  }
}
