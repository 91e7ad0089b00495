/*
 * Holds the fully qualified adapter class name and five of its method names as string constants,
 * each constant named after its value.
 */
package com.stripe.stripeterminal.internal.common.adapter

internal object CotsAdapterMap {
    const val className = "com.stripe.cots.CotsAdapter"

    const val setLogger = "setLogger"
    const val discoverReaders = "discoverReaders"
    const val activateReader = "activateReader"
    const val collectPaymentMethod = "collectPaymentMethod"
    const val disconnectReader = "disconnectReader"
}
