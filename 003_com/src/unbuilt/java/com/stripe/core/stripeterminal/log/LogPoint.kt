/*
 * Builds a span point proto from one log entry and its offset in milliseconds; an inner holder
 * converts the fields once, at construction.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.proto.api.gator.ReportedSpanPb

internal class LogPoint(
    val message: String?,
    val exception: String?,
    val logLevel: LogLevel,
    val offsetMs: Int
) {
    /**
     * The level is kept as its ordinal, so reordering LogLevel constants changes the reported
     * number.
     */
    private val data = LogPointData(message, exception, logLevel.ordinal)

    inner class LogPointData constructor(
        private val message: String?,
        exception: String?,
        private val logLevel: Int
    ) {
        private val exception: String? = Log.escape(exception)

        // A null message or exception becomes an empty string.
        fun toProto(): ReportedSpanPb.SpanPointPb.LogPoint =
            ReportedSpanPb.SpanPointPb.LogPoint(
                level = logLevel,
                message = message ?: "",
                exception = exception ?: ""
            )
    }

    fun toProto(): ReportedSpanPb.SpanPointPb = ReportedSpanPb.SpanPointPb(
        offsetMs = offsetMs,
        log_point = data.toProto()
    )
}
