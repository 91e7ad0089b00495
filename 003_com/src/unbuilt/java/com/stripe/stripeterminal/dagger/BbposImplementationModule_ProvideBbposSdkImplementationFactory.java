/*
 * Builds a DeviceControllerWrapper on request by handing the stored a_2 object to the shared
 * BbposImplementationModule.INSTANCE, then passing the module's result through f_2.d before
 * returning it.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class BbposImplementationModule_ProvideBbposSdkImplementationFactory implements d_2<DeviceControllerWrapper> {
  /**
   * Passed on whole to the module, so get() here never calls get() on it, unlike the other
   * factories in this package.
   */
  private final a_2 wrapperProvider;

  public BbposImplementationModule_ProvideBbposSdkImplementationFactory(a_2 wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public DeviceControllerWrapper get() {
    return provideBbposSdkImplementation(wrapperProvider);
  }

  public static BbposImplementationModule_ProvideBbposSdkImplementationFactory create(a_2 wrapperProvider) {
    return new BbposImplementationModule_ProvideBbposSdkImplementationFactory(wrapperProvider);
  }

  public static DeviceControllerWrapper provideBbposSdkImplementation(
      a_2 wrapperProvider) {
    return f_2.d(BbposImplementationModule.INSTANCE.provideBbposSdkImplementation(wrapperProvider));
  }
}
