/*
 * Tells REST traffic apart from Crpc traffic, which names a service and method.
 */
package com.stripe.core.traffictype

sealed class TrafficType {
    object Rest : TrafficType()
    data class Crpc(val service: String, val method: String) : TrafficType()
}
