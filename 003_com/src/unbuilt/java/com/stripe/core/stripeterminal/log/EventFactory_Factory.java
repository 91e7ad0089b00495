/*
 * Builds an EventFactory around a Clock. get() reads the Clock provider once per call and passes
 * the value to newInstance, so each call yields a new EventFactory.
 */
package com.stripe.core.stripeterminal.log;

import com.stripe.core.time.Clock;

import dp.Factory;

import tr.Provider;

public final class EventFactory_Factory implements Factory<EventFactory> {
  private final Provider<Clock> clockProvider;

  public EventFactory_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public EventFactory get() {
    return newInstance(clockProvider.get());
  }

  public static EventFactory_Factory create(Provider<Clock> clockProvider) {
    return new EventFactory_Factory(clockProvider);
  }

  /**
   * Direct construction path for callers that already hold a Clock.
   */
  public static EventFactory newInstance(Clock clock) {
    return new EventFactory(clock);
  }
}
