/*
 * Supplies a BluetoothLeScanner on request by asking its adapter provider for a BluetoothAdapter
 * and handing that adapter to BbposDiscoveryModule.INSTANCE.provideBluetoothLeScanner.
 */
package com.stripe.core.bbpos.hardware.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import dp.Factory;

import tr.Provider;

public final class BbposDiscoveryModule_ProvideBluetoothLeScannerFactory implements Factory<BluetoothLeScanner> {
  /**
   * Read afresh on every get call; this class holds no cached adapter or scanner.
   */
  private final Provider<BluetoothAdapter> adapterProvider;

  public BbposDiscoveryModule_ProvideBluetoothLeScannerFactory(
      Provider<BluetoothAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothLeScanner get() {
    return provideBluetoothLeScanner(adapterProvider.get());
  }

  public static BbposDiscoveryModule_ProvideBluetoothLeScannerFactory create(
      Provider<BluetoothAdapter> adapterProvider) {
    return new BbposDiscoveryModule_ProvideBluetoothLeScannerFactory(adapterProvider);
  }

  public static BluetoothLeScanner provideBluetoothLeScanner(BluetoothAdapter adapter) {
    // Unlike the USB manager factory, this returns the module's result as is, with no
    // Preconditions check.
    return BbposDiscoveryModule.INSTANCE.provideBluetoothLeScanner(adapter);
  }
}
