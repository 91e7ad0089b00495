/*
 * Assembles an AuthenticatedRestClient from a base RestClient, a user-agent source and a
 * TransactionRepository. The RestClient and repository are resolved to concrete objects when get()
 * runs. The user-agent provider is passed through as is, so the client receives a source it can
 * query rather than a fixed string.
 */
package com.stripe.core.transaction;

import com.stripe.core.restclient.RestClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatedRestClient_Factory implements Factory<AuthenticatedRestClient> {
  private final Provider<RestClient> baseRestClientProvider;

  /**
   * This class never calls get() on this provider; the String is read, if at all, inside
   * AuthenticatedRestClient.
   */
  private final Provider<String> userAgentProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public AuthenticatedRestClient_Factory(Provider<RestClient> baseRestClientProvider,
      Provider<String> userAgentProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.baseRestClientProvider = baseRestClientProvider;
    this.userAgentProvider = userAgentProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  public static AuthenticatedRestClient_Factory create(Provider<RestClient> baseRestClientProvider,
      Provider<String> userAgentProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new AuthenticatedRestClient_Factory(baseRestClientProvider, userAgentProvider, transactionRepositoryProvider);
  }

  public static AuthenticatedRestClient newInstance(RestClient baseRestClient,
      Provider<String> userAgentProvider, TransactionRepository transactionRepository) {
    return new AuthenticatedRestClient(baseRestClient, userAgentProvider, transactionRepository);
  }

  @Override
  public AuthenticatedRestClient get() {
    // The middle argument is the provider field itself, not userAgentProvider.get(), which matches
    // the Provider<String> parameter of newInstance.
    return newInstance(baseRestClientProvider.get(), userAgentProvider, transactionRepositoryProvider.get());
  }
}
