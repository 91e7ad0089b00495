/*
 * Builds PosInfoFactory objects from one held application-information source; the static create is
 * only a shortcut for the constructor.
 */
package com.stripe.stripeterminal.internal.common.api;

import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

import dp.d_2;

import tr.a_2;

public final class PosInfoFactory_Factory implements d_2 {
  private final a_2 appInfoProvider;

  public PosInfoFactory_Factory(a_2 appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Reads the source afresh and constructs a new PosInfoFactory on every call; no instance is
   * cached here.
   */
  @Override
  public PosInfoFactory get() {
    return newInstance((ApplicationInformation) appInfoProvider.get());
  }

  public static PosInfoFactory_Factory create(a_2 appInfoProvider) {
    return new PosInfoFactory_Factory(appInfoProvider);
  }

  public static PosInfoFactory newInstance(ApplicationInformation appInfo) {
    return new PosInfoFactory(appInfo);
  }
}
