/*
 * Converts time zone ids, epoch seconds and instants into java.time zones, dates and zoned
 * date-times. Every path goes through the TimeZone overload of zoneId.
 */
package com.stripe.core.time

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone

object TimeUtil {
    fun zoneId(timeZoneId: String): ZoneId {
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
        return zoneId(TimeZone.getTimeZone(timeZoneId))
    }

    fun zoneId(tz: TimeZone): ZoneId {
        // SHORT_IDS lets three-letter ids such as "EST" resolve to a ZoneId instead of throwing.
        return ZoneId.of(tz.id, ZoneId.SHORT_IDS)
    }

    fun localDate(instant: Instant, tz: TimeZone): LocalDate {
        return instant.atZone(zoneId(tz)).toLocalDate()
    }

    fun epochSecondToZonedDateTime(epochSecond: Long, timeZone: TimeZone): ZonedDateTime {
        return epochSecondToZonedDateTime(epochSecond, zoneId(timeZone))
    }

    fun epochSecondToZonedDateTime(epochSecond: Long, zoneId: ZoneId): ZonedDateTime {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), zoneId)
    }
}
