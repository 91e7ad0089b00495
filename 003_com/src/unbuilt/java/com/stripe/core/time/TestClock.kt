/*
 * A Clock for tests whose readings come from a replaceable Strategy. By default it reports a
 * constant time.
 */
package com.stripe.core.time

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * With no arguments the clock stays fixed at epoch millisecond 0.
 */
class TestClock(private var strategy: Strategy = ConstantStrategy(0L)) : Clock {
    constructor(currentTimeMillis: Long) : this(ConstantStrategy(currentTimeMillis))
    constructor(zdt: ZonedDateTime) : this(zdt.toInstant().toEpochMilli())

    override fun currentTimeMillis(): Long = strategy.currentTimeMillis()
    override fun elapsedTimeMillis(): Long = strategy.elapsedTimeMillis()

    interface Strategy {
        fun currentTimeMillis(): Long
        // Unless a strategy overrides it, elapsed time is the same as current time.
        fun elapsedTimeMillis(): Long = currentTimeMillis()
    }

    class ConstantStrategy(private val currentTimeMillis: Long) : Strategy {
        override fun currentTimeMillis(): Long = currentTimeMillis
    }

    /**
     * Fixes the clock at 01:01 UTC on the date. For example, 1970-01-02 gives 86,400,000 +
     * 3,660,000 = 90,060,000 ms.
     */
    fun setLocalDate(date: LocalDate) = setTimeMillis(
        ZonedDateTime.of(
            LocalDateTime.of(date, LocalTime.of(1, 1)),
            ZoneOffset.UTC
        ).toInstant().toEpochMilli()
    )

    fun setTimeMillis(timeMillis: Long) {
        // Replaces any earlier strategy, so later readings stay constant.
        strategy = ConstantStrategy(timeMillis)
    }
}
