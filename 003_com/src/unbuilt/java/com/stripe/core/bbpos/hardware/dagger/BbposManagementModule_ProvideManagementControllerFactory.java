/*
 * Assembles a BbposReaderManagementController from four parts, each drawn from its own provider: a
 * DeviceControllerWrapper, a BbposReaderConnectionController, a BbposReaderInfoController and a
 * ClientDeviceType. The constructor or create stores the four providers. get resolves them and
 * passes the values to the static provideManagementController. That method delegates to
 * BbposManagementModule.INSTANCE and returns the result after
 * Preconditions.checkNotNullFromProvides. No value is cached here, so each get call asks every
 * provider again and yields whatever the module builds from those values.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderConnectionController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoController;
import com.stripe.core.bbpos.hardware.BbposReaderManagementController;
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.core.device.ClientDeviceType;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class BbposManagementModule_ProvideManagementControllerFactory implements Factory<BbposReaderManagementController> {
  private final Provider<DeviceControllerWrapper> deviceControllerProvider;

  private final Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  private final Provider<ClientDeviceType> clientDeviceTypeProvider;

  /**
   * Providers are stored as given and none is checked for null here, so a null provider surfaces
   * only when get calls it.
   */
  public BbposManagementModule_ProvideManagementControllerFactory(
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider,
      Provider<ClientDeviceType> clientDeviceTypeProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
    this.clientDeviceTypeProvider = clientDeviceTypeProvider;
  }

  @Override
  public BbposReaderManagementController get() {
    // Arguments are resolved left to right, so the device controller is fetched before the
    // connection controller, the info controller and the device type.
    return provideManagementController(deviceControllerProvider.get(), bbposReaderConnectionControllerProvider.get(), bbposReaderInfoControllerProvider.get(), clientDeviceTypeProvider.get());
  }

  public static BbposManagementModule_ProvideManagementControllerFactory create(
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider,
      Provider<ClientDeviceType> clientDeviceTypeProvider) {
    return new BbposManagementModule_ProvideManagementControllerFactory(deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider, clientDeviceTypeProvider);
  }

  public static BbposReaderManagementController provideManagementController(
      DeviceControllerWrapper deviceController,
      BbposReaderConnectionController connectionController,
      BbposReaderInfoController readerInfoController, ClientDeviceType clientDeviceType) {
    return Preconditions.checkNotNullFromProvides(BbposManagementModule.INSTANCE.provideManagementController(deviceController, connectionController, readerInfoController, clientDeviceType));
  }
}
