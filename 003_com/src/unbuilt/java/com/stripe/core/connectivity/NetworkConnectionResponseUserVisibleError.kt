/*
 * Wraps a NetworkConnectionError as a NetworkConnectionResponse meant for showing to the user.
 */
package com.stripe.core.connectivity

data class NetworkConnectionResponseUserVisibleError(
    val error: NetworkConnectionError,
) : NetworkConnectionResponse()
