/*
 * Supplies the OfflineListener that an OfflineModule provides, which needs no other input, and
 * passes it through f_2.d.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.external.callable.OfflineListener;

import dp.d_2;
import dp.f_2;

public final class OfflineModule_ProvideOfflineListenerFactory implements d_2<OfflineListener> {
  private final OfflineModule module;

  public OfflineModule_ProvideOfflineListenerFactory(OfflineModule module) {
    this.module = module;
  }

  @Override
  public OfflineListener get() {
    return provideOfflineListener(module);
  }

  public static OfflineModule_ProvideOfflineListenerFactory create(OfflineModule module) {
    return new OfflineModule_ProvideOfflineListenerFactory(module);
  }

  /**
   * There are no other inputs, so the module alone decides which listener each call returns.
   */
  public static OfflineListener provideOfflineListener(OfflineModule instance) {
    return f_2.d(instance.provideOfflineListener());
  }
}
