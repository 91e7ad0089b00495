package com.garrino.printer.adyen.data

/**
 * A device request to the terminal. Its header carries the same IDs and POIID as a payment
 * request's, in the Device message class.
 */
abstract class Request {
    /**
     * A payment request built only to borrow its header; its JSON is never produced.
     */
    private val header = object : com.garrino.payment.terminal.adyen.data.Request("Print") {
        override fun toJsonString() = ""
    }.header.let {
        // The same fields in the same order, with the message class changed to Device.
        MessageHeader(it.ProtocolVersion, "Device", it.MessageCategory, it.MessageType, it.SaleID, it.ServiceID, it.POIID)
    }

    fun getHeader(): MessageHeader = header

    abstract fun toJsonString(): String
}
