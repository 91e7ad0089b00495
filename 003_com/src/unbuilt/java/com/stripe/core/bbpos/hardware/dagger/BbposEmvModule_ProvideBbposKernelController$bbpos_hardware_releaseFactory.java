/*
 * Builds a BbposKernelController from BbposEmvModule.INSTANCE and runs the result through
 * Preconditions.checkNotNullFromProvides. The module gets a Lazy made from the device controller
 * provider, not a resolved device controller.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.emv.BbposKernelController;

import cp.Lazy;

import dp.DoubleCheck;
import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class BbposEmvModule_ProvideBbposKernelController$bbpos_hardware_releaseFactory implements Factory<BbposKernelController> {
  private final Provider deviceControllerProvider;

  public BbposEmvModule_ProvideBbposKernelController$bbpos_hardware_releaseFactory(
      Provider deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BbposKernelController get() {
    // DoubleCheck.lazy is applied anew on every get, so each kernel controller receives its own
    // Lazy wrapper around the same provider.
    return provideBbposKernelController$bbpos_hardware_release(DoubleCheck.lazy(deviceControllerProvider));
  }

  public static BbposEmvModule_ProvideBbposKernelController$bbpos_hardware_releaseFactory create(
      Provider deviceControllerProvider) {
    return new BbposEmvModule_ProvideBbposKernelController$bbpos_hardware_releaseFactory(deviceControllerProvider);
  }

  /**
   * Static and free of instance state, so any caller holding a Lazy can build a controller without
   * a factory instance.
   */
  public static BbposKernelController provideBbposKernelController$bbpos_hardware_release(
      Lazy deviceController) {
    return Preconditions.checkNotNullFromProvides(BbposEmvModule.INSTANCE.provideBbposKernelController$bbpos_hardware_release(deviceController));
  }
}
