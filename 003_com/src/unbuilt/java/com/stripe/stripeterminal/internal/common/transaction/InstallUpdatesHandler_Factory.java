/*
 * Builds InstallUpdatesHandler objects around an UpdateInstaller. The provider is kept as is until
 * get(), which resolves it and forwards the installer to newInstance. create() returns a new
 * factory, and get() a new handler, on each call.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import com.stripe.core.readerupdate.UpdateInstaller;

import factory.Factory;

import provider.Provider;

public final class InstallUpdatesHandler_Factory implements Factory<InstallUpdatesHandler> {
  private final Provider<UpdateInstaller> updateInstallerProvider;

  public InstallUpdatesHandler_Factory(Provider<UpdateInstaller> updateInstallerProvider) {
    this.updateInstallerProvider = updateInstallerProvider;
  }

  @Override
  public InstallUpdatesHandler get() {
    return newInstance(updateInstallerProvider.get());
  }

  public static InstallUpdatesHandler_Factory create(
      Provider<UpdateInstaller> updateInstallerProvider) {
    return new InstallUpdatesHandler_Factory(updateInstallerProvider);
  }

  /**
   * Skips the provider for callers holding an installer already.
   */
  public static InstallUpdatesHandler newInstance(UpdateInstaller updateInstaller) {
    return new InstallUpdatesHandler(updateInstaller);
  }
}
