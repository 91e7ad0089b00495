/*
 * Exposes network connectivity as an i_2 of Boolean, obtained from a NetworkConnectivityModule
 * instance and a NetworkConnectivityRepository. The module object is held directly, while the
 * repository is read from the stored a_2 object each time get() runs, so each call uses whatever
 * repository that object returns at that moment.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.connectivity.NetworkConnectivityRepository;

import dp.d_2;
import dp.f_2;

import iv.i_2;

import tr.a_2;

public final class NetworkConnectivityModule_ProvideNetworkConnectivityFlowFactory implements d_2<i_2<Boolean>> {
  private final NetworkConnectivityModule module;

  private final a_2<NetworkConnectivityRepository> networkConnectivityRepositoryProvider;

  public NetworkConnectivityModule_ProvideNetworkConnectivityFlowFactory(
      NetworkConnectivityModule module,
      a_2<NetworkConnectivityRepository> networkConnectivityRepositoryProvider) {
    this.module = module;
    this.networkConnectivityRepositoryProvider = networkConnectivityRepositoryProvider;
  }

  @Override
  public i_2<Boolean> get() {
    return provideNetworkConnectivityFlow(module, networkConnectivityRepositoryProvider.get());
  }

  public static NetworkConnectivityModule_ProvideNetworkConnectivityFlowFactory create(
      NetworkConnectivityModule module,
      a_2<NetworkConnectivityRepository> networkConnectivityRepositoryProvider) {
    return new NetworkConnectivityModule_ProvideNetworkConnectivityFlowFactory(module, networkConnectivityRepositoryProvider);
  }

  public static i_2<Boolean> provideNetworkConnectivityFlow(NetworkConnectivityModule instance,
      NetworkConnectivityRepository networkConnectivityRepository) {
    // The result passes through f_2.d before returning, and the Boolean values themselves come
    // from the module rather than from this class.
    return f_2.d(instance.provideNetworkConnectivityFlow(networkConnectivityRepository));
  }
}
