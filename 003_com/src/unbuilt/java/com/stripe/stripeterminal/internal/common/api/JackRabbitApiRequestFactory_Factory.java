/*
 * Builds JackRabbitApiRequestFactory objects from one held application-information source, which
 * is read anew on each get() call.
 */
package com.stripe.stripeterminal.internal.common.api;

import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

import dp.d_2;

import tr.a_2;

public final class JackRabbitApiRequestFactory_Factory implements d_2 {
  private final a_2 appInfoProvider;

  public JackRabbitApiRequestFactory_Factory(a_2 appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Each call constructs a new request factory. The value from appInfoProvider is cast to
   * ApplicationInformation, which throws ClassCastException if it is another type.
   */
  @Override
  public JackRabbitApiRequestFactory get() {
    return newInstance((ApplicationInformation) appInfoProvider.get());
  }

  public static JackRabbitApiRequestFactory_Factory create(
      a_2 appInfoProvider) {
    return new JackRabbitApiRequestFactory_Factory(appInfoProvider);
  }

  public static JackRabbitApiRequestFactory newInstance(ApplicationInformation appInfo) {
    return new JackRabbitApiRequestFactory(appInfo);
  }
}
