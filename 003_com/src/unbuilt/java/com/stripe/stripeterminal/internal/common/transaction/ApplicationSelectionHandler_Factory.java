/*
 * Produces ApplicationSelectionHandler instances with no dependencies. create() returns a single
 * factory held in InstanceHolder, while every get() call constructs a fresh handler.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import factory.Factory;

public final class ApplicationSelectionHandler_Factory implements Factory<ApplicationSelectionHandler> {
  @Override
  public ApplicationSelectionHandler get() {
    return newInstance();
  }

  public static ApplicationSelectionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationSelectionHandler newInstance() {
    return new ApplicationSelectionHandler();
  }

  /**
   * The shared factory is created only when create() first touches this class.
   */
  public static final class InstanceHolder {
    private static final ApplicationSelectionHandler_Factory INSTANCE = new ApplicationSelectionHandler_Factory();

    private InstanceHolder() {}
  }
}
