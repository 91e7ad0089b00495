/*
 * Models a finished metric as one of three sealed variants, each with an outcome and tags; timed
 * results also carry milliseconds and gauge results a measurement.
 */
package com.stripe.core.logging

sealed class MetricResult {
    abstract val outcome: Outcome
    abstract val tags: List<Tag>

    data class TimedMetricResult(
        override val outcome: Outcome,
        override val tags: List<Tag>,
        internal val durationMillis: Long,
    ) : MetricResult()

    data class CounterMetricResult(
        override val outcome: Outcome,
        override val tags: List<Tag>,
    ) : MetricResult()

    data class GaugeMetricResult(
        override val outcome: Outcome,
        override val tags: List<Tag>,
        internal val measurement: Long,
    ) : MetricResult()
}
