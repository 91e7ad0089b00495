/*
 * Builds CancelledHandler objects from a discovery controller, a reader controller and an update
 * installer. The factory only stores the three providers. get() resolves them in the order
 * discovery, reader, installer and passes them to newInstance, which calls the handler constructor
 * with the same order. create() returns a new factory each time.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.DiscoveryController;
import com.stripe.core.hardware.ReaderController;
import com.stripe.core.readerupdate.UpdateInstaller;

import factory.Factory;

import provider.Provider;

public final class CancelledHandler_Factory implements Factory<CancelledHandler> {
  private final Provider<DiscoveryController> discoveryControllerProvider;

  private final Provider<ReaderController> readerControllerProvider;

  private final Provider<UpdateInstaller> updateInstallerProvider;

  public CancelledHandler_Factory(Provider<DiscoveryController> discoveryControllerProvider,
      Provider<ReaderController> readerControllerProvider,
      Provider<UpdateInstaller> updateInstallerProvider) {
    this.discoveryControllerProvider = discoveryControllerProvider;
    this.readerControllerProvider = readerControllerProvider;
    this.updateInstallerProvider = updateInstallerProvider;
  }

  @Override
  public CancelledHandler get() {
    // Every call asks all three providers again and returns a fresh handler. If an earlier
    // provider throws, the later ones are never called.
    return newInstance(discoveryControllerProvider.get(), readerControllerProvider.get(), updateInstallerProvider.get());
  }

  public static CancelledHandler_Factory create(
      Provider<DiscoveryController> discoveryControllerProvider,
      Provider<ReaderController> readerControllerProvider,
      Provider<UpdateInstaller> updateInstallerProvider) {
    return new CancelledHandler_Factory(discoveryControllerProvider, readerControllerProvider, updateInstallerProvider);
  }

  /**
   * Accepts already resolved dependencies, so a handler can be built without providers. The
   * argument order must match the CancelledHandler constructor.
   */
  public static CancelledHandler newInstance(DiscoveryController discoveryController,
      ReaderController readerController, UpdateInstaller updateInstaller) {
    return new CancelledHandler(discoveryController, readerController, updateInstaller);
  }
}
