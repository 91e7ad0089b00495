package com.stripe.offlinemode.models

/**
 * SDK type for offline data
 */
sealed interface OfflineData {
    /**
     * Offline reader together with its connections
     */
    data class OfflineDataReader(
        val connections: List<SimpleOfflineConnection>,
        val reader: SimpleOfflineReader
    ) : OfflineData

    /**
     * Offline payment intent together with its events
     */
    data class OfflineDataPaymentIntent(
        val offlineId: String,
        val amount: Long,
        val currency: String,
        val deleted: Boolean,
        val events: List<SimpleOfflinePayment>
    ) : OfflineData
}
