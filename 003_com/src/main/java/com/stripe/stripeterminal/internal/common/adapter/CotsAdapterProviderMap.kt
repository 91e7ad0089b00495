/*
 * Holds the provider class name and the name of its adapter-providing method as strings.
 */
package com.stripe.stripeterminal.internal.common.adapter

internal object CotsAdapterProviderMap {
    const val className = "com.stripe.cots.CotsAdapterProvider"
    const val provideCotsAdapter = "provideCotsAdapter"
}
