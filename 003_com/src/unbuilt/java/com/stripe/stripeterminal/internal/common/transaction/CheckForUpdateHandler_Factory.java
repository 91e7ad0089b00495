/*
 * Builds CheckForUpdateHandler objects around a ReaderConfigurationUpdateController. The factory
 * stores only the provider. get() resolves it and forwards the controller to newInstance, so the
 * controller is requested only when a handler is needed. create() returns a new factory each call.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;

import factory.Factory;

import provider.Provider;

public final class CheckForUpdateHandler_Factory implements Factory<CheckForUpdateHandler> {
  private final Provider<ReaderConfigurationUpdateController> readerConfigurationUpdateControllerProvider;

  public CheckForUpdateHandler_Factory(
      Provider<ReaderConfigurationUpdateController> readerConfigurationUpdateControllerProvider) {
    this.readerConfigurationUpdateControllerProvider = readerConfigurationUpdateControllerProvider;
  }

  @Override
  public CheckForUpdateHandler get() {
    // The provider is queried again on every call, and each call returns a new handler. Whether
    // the controller itself is shared depends on the provider.
    return newInstance(readerConfigurationUpdateControllerProvider.get());
  }

  public static CheckForUpdateHandler_Factory create(
      Provider<ReaderConfigurationUpdateController> readerConfigurationUpdateControllerProvider) {
    return new CheckForUpdateHandler_Factory(readerConfigurationUpdateControllerProvider);
  }

  public static CheckForUpdateHandler newInstance(
      ReaderConfigurationUpdateController readerConfigurationUpdateController) {
    return new CheckForUpdateHandler(readerConfigurationUpdateController);
  }
}
