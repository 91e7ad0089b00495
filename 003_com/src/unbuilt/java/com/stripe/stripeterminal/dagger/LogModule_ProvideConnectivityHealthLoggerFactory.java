/*
 * Produces a HealthLogger typed for the connectivity domain with a Bluetooth scope, built by
 * LogModule.INSTANCE from a HealthLoggerBuilder. get() reads a builder from the stored a_2 object
 * on each call and hands it to the static method. Other code that already holds its own builder
 * can call that static method directly.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.logging.HealthLogger;
import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.BluetoothScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.ConnectivityDomain;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class LogModule_ProvideConnectivityHealthLoggerFactory implements d_2<HealthLogger<ConnectivityDomain, ConnectivityDomain.Builder, BluetoothScope, BluetoothScope.Builder>> {
  private final a_2<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public LogModule_ProvideConnectivityHealthLoggerFactory(
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public HealthLogger<ConnectivityDomain, ConnectivityDomain.Builder, BluetoothScope, BluetoothScope.Builder> get() {
    // This class keeps no copy of the logger, so any reuse across calls depends on LogModule or on
    // code that wraps this factory.
    return provideConnectivityHealthLogger(healthLoggerBuilderProvider.get());
  }

  public static LogModule_ProvideConnectivityHealthLoggerFactory create(
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new LogModule_ProvideConnectivityHealthLoggerFactory(healthLoggerBuilderProvider);
  }

  public static HealthLogger<ConnectivityDomain, ConnectivityDomain.Builder, BluetoothScope, BluetoothScope.Builder> provideConnectivityHealthLogger(
      HealthLoggerBuilder healthLoggerBuilder) {
    return f_2.d(LogModule.INSTANCE.provideConnectivityHealthLogger(healthLoggerBuilder));
  }
}
