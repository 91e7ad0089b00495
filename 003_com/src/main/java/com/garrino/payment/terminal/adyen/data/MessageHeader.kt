/*
 * Holds the header fields of a serializable protocol message, one field per header key.
 */
package com.garrino.payment.terminal.adyen.data

import kotlinx.serialization.Serializable

@Serializable
data class MessageHeader(
    val ProtocolVersion: String,
    val MessageClass: String,
    val MessageCategory: String,
    val MessageType: String,
    val SaleID: String,
    val ServiceID: String,
    val POIID: String
)
