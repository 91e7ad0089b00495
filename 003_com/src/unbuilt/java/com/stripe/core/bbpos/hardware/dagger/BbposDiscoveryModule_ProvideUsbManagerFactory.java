/*
 * Supplies a UsbManager by taking a Context from its provider and passing it to
 * BbposDiscoveryModule.INSTANCE.provideUsbManager, whose result goes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.stripe.core.bbpos.hardware.dagger;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dp.Factory;
import dp.Preconditions;

import tr.Provider;

public final class BbposDiscoveryModule_ProvideUsbManagerFactory implements Factory<UsbManager> {
  private final Provider<Context> contextProvider;

  public BbposDiscoveryModule_ProvideUsbManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsbManager get() {
    // A new Context is requested from the provider on each call, so nothing is kept between calls.
    return provideUsbManager(contextProvider.get());
  }

  public static BbposDiscoveryModule_ProvideUsbManagerFactory create(
      Provider<Context> contextProvider) {
    return new BbposDiscoveryModule_ProvideUsbManagerFactory(contextProvider);
  }

  public static UsbManager provideUsbManager(Context context) {
    return Preconditions.checkNotNullFromProvides(BbposDiscoveryModule.INSTANCE.provideUsbManager(context));
  }
}
