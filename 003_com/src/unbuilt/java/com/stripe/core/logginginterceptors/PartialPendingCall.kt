/*
 * Holds a call's trace and metric, where either may be absent.
 */
package com.stripe.core.logginginterceptors

import com.stripe.core.logging.Metric
import com.stripe.core.logging.Trace

data class PartialPendingCall(
    val trace: Trace?,
    val metric: Metric?
)
