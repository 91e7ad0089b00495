/*
 * Pairs the trace and timed metric for one call, both required.
 */
package com.stripe.core.logginginterceptors

import com.stripe.core.logging.Metric
import com.stripe.core.logging.Trace

data class PendingCall(
    val trace: Trace,
    val metric: Metric
)
