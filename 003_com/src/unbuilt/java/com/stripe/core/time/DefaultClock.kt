/*
 * A Clock that reads wall-clock time and Android's elapsed realtime since boot.
 */
package com.stripe.core.time

import android.os.SystemClock

class DefaultClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    override fun elapsedTimeMillis(): Long = SystemClock.elapsedRealtime()
}
