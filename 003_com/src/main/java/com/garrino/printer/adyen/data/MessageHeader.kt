/*
 * A serializable message header whose property names become the JSON keys, so renaming one changes
 * the encoded output.
 */
package com.garrino.printer.adyen.data

import kotlinx.serialization.Serializable

@Serializable
data class MessageHeader(
    val ProtocolVersion: String,
    val MessageClass: String ,
    val MessageCategory: String,
    val MessageType: String,
    val SaleID: String,
    val ServiceID: String,
    val POIID: String
)
