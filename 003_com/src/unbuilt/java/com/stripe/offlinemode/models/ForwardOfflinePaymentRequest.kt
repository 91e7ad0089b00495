package com.stripe.offlinemode.models

import com.stripe.proto.model.offline_mode.OfflineConnection
import com.stripe.proto.model.offline_mode.OfflinePaymentIntentRequest
import com.stripe.proto.model.offline_mode.OfflineReader

/**
 * Request object to store all the data needed to make a request to forward an offline payment intent
 */
data class ForwardOfflinePaymentRequest(
    val offlineReader: OfflineReader,
    val offlineConnection: OfflineConnection,
    val offlinePaymentIntentRequest: OfflinePaymentIntentRequest,
    val hasMoreRelatedRequests: Boolean,
    val hasMore: Boolean
)
