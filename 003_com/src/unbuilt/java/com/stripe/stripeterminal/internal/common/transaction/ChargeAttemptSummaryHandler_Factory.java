/*
 * Supplies ChargeAttemptSummaryHandler objects, which need no dependencies. create() hands back
 * the one factory kept in InstanceHolder, and get() constructs a new handler per call.
 */
package com.stripe.stripeterminal.internal.common.transaction;

import factory.Factory;

public final class ChargeAttemptSummaryHandler_Factory implements Factory<ChargeAttemptSummaryHandler> {
  @Override
  public ChargeAttemptSummaryHandler get() {
    return newInstance();
  }

  public static ChargeAttemptSummaryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChargeAttemptSummaryHandler newInstance() {
    return new ChargeAttemptSummaryHandler();
  }

  /**
   * Class initialization of this holder creates the single factory on first use.
   */
  public static final class InstanceHolder {
    private static final ChargeAttemptSummaryHandler_Factory INSTANCE = new ChargeAttemptSummaryHandler_Factory();

    private InstanceHolder() {}
  }
}
