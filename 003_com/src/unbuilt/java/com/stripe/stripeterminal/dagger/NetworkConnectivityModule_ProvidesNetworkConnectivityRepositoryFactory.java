/*
 * Supplies the NetworkConnectivityRepository interface by handing a
 * DefaultNetworkConnectivityRepository to NetworkConnectivityModule, which returns it as that
 * interface type. The flow and availability factories in this package both take a
 * NetworkConnectivityRepository as their input. This factory's output is therefore the type those
 * two consume, and the module's result passes through f_2.d before it is returned.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.connectivity.DefaultNetworkConnectivityRepository;
import com.stripe.stripeterminal.internal.common.connectivity.NetworkConnectivityRepository;

import dp.d_2;
import dp.f_2;

import tr.a_2;

public final class NetworkConnectivityModule_ProvidesNetworkConnectivityRepositoryFactory implements d_2<NetworkConnectivityRepository> {
  private final NetworkConnectivityModule module;

  private final a_2<DefaultNetworkConnectivityRepository> defaultNetworkConnectivityRepositoryProvider;

  public NetworkConnectivityModule_ProvidesNetworkConnectivityRepositoryFactory(
      NetworkConnectivityModule module,
      a_2<DefaultNetworkConnectivityRepository> defaultNetworkConnectivityRepositoryProvider) {
    this.module = module;
    this.defaultNetworkConnectivityRepositoryProvider = defaultNetworkConnectivityRepositoryProvider;
  }

  @Override
  public NetworkConnectivityRepository get() {
    // The concrete repository is read from the stored a_2 object on each call, and whether the
    // same instance comes back each time is up to that object.
    return providesNetworkConnectivityRepository(module, defaultNetworkConnectivityRepositoryProvider.get());
  }

  public static NetworkConnectivityModule_ProvidesNetworkConnectivityRepositoryFactory create(
      NetworkConnectivityModule module,
      a_2<DefaultNetworkConnectivityRepository> defaultNetworkConnectivityRepositoryProvider) {
    return new NetworkConnectivityModule_ProvidesNetworkConnectivityRepositoryFactory(module, defaultNetworkConnectivityRepositoryProvider);
  }

  public static NetworkConnectivityRepository providesNetworkConnectivityRepository(
      NetworkConnectivityModule instance,
      DefaultNetworkConnectivityRepository defaultNetworkConnectivityRepository) {
    return f_2.d(instance.providesNetworkConnectivityRepository(defaultNetworkConnectivityRepository));
  }
}
