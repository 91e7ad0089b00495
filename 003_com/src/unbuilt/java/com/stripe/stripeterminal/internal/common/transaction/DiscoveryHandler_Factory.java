/*
 * Builds DiscoveryHandler objects from a DiscoveryController. The factory holds only the provider
 * and resolves it inside get(), passing the controller to newInstance. As a result, every get()
 * call returns a new handler.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.hardware.DiscoveryController;

import factory.Factory;

import provider.Provider;

public final class DiscoveryHandler_Factory implements Factory<DiscoveryHandler> {
  private final Provider<DiscoveryController> discoveryControllerProvider;

  public DiscoveryHandler_Factory(Provider<DiscoveryController> discoveryControllerProvider) {
    this.discoveryControllerProvider = discoveryControllerProvider;
  }

  @Override
  public DiscoveryHandler get() {
    return newInstance(discoveryControllerProvider.get());
  }

  public static DiscoveryHandler_Factory create(
      Provider<DiscoveryController> discoveryControllerProvider) {
    return new DiscoveryHandler_Factory(discoveryControllerProvider);
  }

  /**
   * Lets a caller with a resolved DiscoveryController skip the provider entirely.
   */
  public static DiscoveryHandler newInstance(DiscoveryController discoveryController) {
    return new DiscoveryHandler(discoveryController);
  }
}
