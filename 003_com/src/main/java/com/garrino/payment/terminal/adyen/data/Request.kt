/*
 * Builds the message header shared by every terminal service request, fixed to protocol 3.0, class
 * Service and type Request. The header is computed once at construction. A random ten-digit id
 * fills SaleID and ServiceID, and when no POIID is given, a model shorthand joined to the device
 * serial is used instead. Subclasses supply the JSON body through toJsonString.
 */
package com.garrino.payment.terminal.adyen.data

import android.annotation.SuppressLint
import android.os.Build
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.pow

abstract class Request (
    private val category: String,
    private val poiid: String? = null,
    private val href: String? = null
) {
    /**
     * With the zone set to UTC, the X pattern prints Z as the offset.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    // SaleID and ServiceID share one generated id unless href is given
    val header = generateId().let { id ->
        MessageHeader(
            ProtocolVersion = "3.0",
            MessageClass = "Service",
            MessageCategory = category,
            MessageType = "Request",
            SaleID = href ?: id,
            ServiceID = href ?: id,
            POIID = if (poiid.isNullOrEmpty()) run {
                // Example: a Saturn1000F2 with serial 123 gives POIID S1F2-123.
                val model = getModelShorthand()
                val sn = getSerial()

                "$model-$sn"
            } else poiid
        )
    }

    /**
     * The lower bound is 10^9, so the id string always has exactly ten digits.
     */
    private fun generateId() = (10.0.pow(9).toInt() until 10.0.pow(10).toInt()).random().toString()

    private fun getModelShorthand(): String {
        val model = Build.MODEL
        return when (model) {
            "Saturn1000_Elite" -> "S1E"
            "Saturn1000F2" -> "S1F2"
            else -> model
        }
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getSerial(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.getSerial()
        }

        return Build.SERIAL
    }

    abstract fun toJsonString(): String

    companion object {
        private const val TAG = "Request"
    }
}
