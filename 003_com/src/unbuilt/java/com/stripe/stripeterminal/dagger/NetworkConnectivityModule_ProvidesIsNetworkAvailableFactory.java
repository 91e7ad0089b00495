/*
 * Answers whether the network is available as a single Boolean, asking a NetworkConnectivityModule
 * with a repository read from the stored a_2 object. It yields one value at call time, not the i_2
 * that the flow factory returns.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.connectivity.NetworkConnectivityRepository;

import dp.d_2;

import tr.a_2;

public final class NetworkConnectivityModule_ProvidesIsNetworkAvailableFactory implements d_2<Boolean> {
  private final NetworkConnectivityModule module;

  private final a_2<NetworkConnectivityRepository> networkConnectivityRepositoryProvider;

  public NetworkConnectivityModule_ProvidesIsNetworkAvailableFactory(
      NetworkConnectivityModule module,
      a_2<NetworkConnectivityRepository> networkConnectivityRepositoryProvider) {
    this.module = module;
    this.networkConnectivityRepositoryProvider = networkConnectivityRepositoryProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed to Boolean here, and each get() asks again, so the answer
    // reflects the repository at that call.
    return providesIsNetworkAvailable(module, networkConnectivityRepositoryProvider.get());
  }

  public static NetworkConnectivityModule_ProvidesIsNetworkAvailableFactory create(
      NetworkConnectivityModule module,
      a_2<NetworkConnectivityRepository> networkConnectivityRepositoryProvider) {
    return new NetworkConnectivityModule_ProvidesIsNetworkAvailableFactory(module, networkConnectivityRepositoryProvider);
  }

  /**
   * The return type is primitive, so the result can never be null and does not pass through f_2.d.
   */
  public static boolean providesIsNetworkAvailable(NetworkConnectivityModule instance,
      NetworkConnectivityRepository networkConnectivityRepository) {
    return instance.providesIsNetworkAvailable(networkConnectivityRepository);
  }
}
