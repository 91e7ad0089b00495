/*
 * Supplies the Scheduler as a CoroutineScheduler built from a millisecond dispatch interval and
 * the @Global and @Main injected values.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.batchdispatcher.schedulers.CoroutineScheduler
import com.stripe.core.dagger.Global
import com.stripe.core.dagger.Main
import fv.g0_2
import fv.k0_2

/**
 * Falls back to DEFAULT_DISPATCH_INTERVAL_MILLIS when constructed without an argument; as a class,
 * callers can pass another interval.
 */
class CoroutineSchedulerModule(private val dispatchIntervalMillis: Long = DEFAULT_DISPATCH_INTERVAL_MILLIS) {
    fun provideScheduler(
        @Global global: k0_2,
        @Main main: g0_2
    ): Scheduler {
        return CoroutineScheduler(
            dispatchIntervalMillis,
            global,
            main
        )
    }
}
