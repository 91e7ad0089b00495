/*
 * Supplies AccountSelectionHandler objects, which take no dependencies. create() returns one
 * shared factory, while get() and newInstance() build a new handler on every call.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import factory.Factory;

public final class AccountSelectionHandler_Factory implements Factory<AccountSelectionHandler> {
  @Override
  public AccountSelectionHandler get() {
    return newInstance();
  }

  public static AccountSelectionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountSelectionHandler newInstance() {
    return new AccountSelectionHandler();
  }

  /**
   * The JVM initializes this holder once, on first access through create().
   */
  public static final class InstanceHolder {
    private static final AccountSelectionHandler_Factory INSTANCE = new AccountSelectionHandler_Factory();

    private InstanceHolder() {}
  }
}
