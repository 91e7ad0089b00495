package com.stripe.core.logging

/**
 * Data class for Metrics data
 */
internal data class Metric(
    internal val domain: String,
    internal val scope: String,
    internal val event: String,
    internal val tags: List<Tag>,
    internal val startTimeMillis: Long
)
