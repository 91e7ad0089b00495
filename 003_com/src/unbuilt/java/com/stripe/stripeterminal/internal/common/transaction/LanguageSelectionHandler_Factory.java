/*
 * Supplies LanguageSelectionHandler objects without dependencies. create() always returns the same
 * factory from InstanceHolder, while get() and newInstance() return a new handler each time.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import factory.Factory;

public final class LanguageSelectionHandler_Factory implements Factory<LanguageSelectionHandler> {
  @Override
  public LanguageSelectionHandler get() {
    return newInstance();
  }

  public static LanguageSelectionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageSelectionHandler newInstance() {
    return new LanguageSelectionHandler();
  }

  /**
   * The single factory comes into being when create() first reads this holder.
   */
  public static final class InstanceHolder {
    private static final LanguageSelectionHandler_Factory INSTANCE = new LanguageSelectionHandler_Factory();

    private InstanceHolder() {}
  }
}
