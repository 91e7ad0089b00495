/*
 * Extension functions that move a ZonedDateTime to the first or last instant of its day, week,
 * month or year, in its own zone. withStartOf and withEndOf first shift the date, then apply the
 * day helpers.
 */
package com.stripe.core.time

import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

fun ZonedDateTime.withBeginningOfDay(): ZonedDateTime {
    return truncatedTo(ChronoUnit.DAYS)
}

fun ZonedDateTime.withEndOfDay(): ZonedDateTime {
    // Uses LocalTime.MAX, so the result is the last nanosecond of the date, 23:59:59.999999999.
    return ZonedDateTime.of(toLocalDate(), LocalTime.MAX, zone)
}

fun ZonedDateTime.withStartOf(unit: ChronoUnit): ZonedDateTime =
    when (unit) {
        ChronoUnit.DAYS -> this
        // Weeks start on Sunday because Sunday's value 7 % 7 is 0. Wednesday (3) steps back 3 days
        // to Sunday.
        ChronoUnit.WEEKS -> minusDays(dayOfWeek.value.toLong() % 7)
        ChronoUnit.MONTHS -> withDayOfMonth(1)
        ChronoUnit.YEARS -> withDayOfYear(1)
        else -> throw UnsupportedOperationException("$unit is not supported")
    }.withBeginningOfDay()

fun ZonedDateTime.withEndOf(unit: ChronoUnit): ZonedDateTime =
    when (unit) {
        ChronoUnit.DAYS -> this
        // Weeks end on Saturday. Wednesday adds 6 - 3 = 3 days, and Sunday adds the full 6.
        ChronoUnit.WEEKS -> plusDays(6 - dayOfWeek.value.toLong() % 7)
        ChronoUnit.MONTHS -> withDayOfMonth(1).plusMonths(1).minusDays(1)
        ChronoUnit.YEARS -> withDayOfYear(1).plusYears(1).minusDays(1)
        else -> throw UnsupportedOperationException("$unit is not supported")
    }.withEndOfDay()
