/*
 * Provides two Thread.UncaughtExceptionHandler bindings: one wraps an EventLogger, the other a
 * HealthLoggerBuilder together with a NoisyExceptionFilter.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.logging.EventLogger
import com.stripe.core.logging.EventLoggingUncaughtExceptionHandler
import com.stripe.core.logging.HealthLoggerBuilder
import com.stripe.core.logging.HealthMetricLoggingUncaughtExceptionHandler
import com.stripe.core.logging.NoisyExceptionFilter
import com.stripe.core.logging.NoisyExceptionFilterImpl

object CrashHandlingModule {

    @EventLogging
    fun provideEventLoggingUncaughtExceptionHandler(
        eventLogger: EventLogger
    ): Thread.UncaughtExceptionHandler = EventLoggingUncaughtExceptionHandler(eventLogger)

    @HealthMetricLogging
    fun provideHealthMetricLoggingUncaughtExceptionHandler(
        healthLoggerBuilder: HealthLoggerBuilder,
        noisyExceptionFilter: NoisyExceptionFilter
    ): Thread.UncaughtExceptionHandler =
        HealthMetricLoggingUncaughtExceptionHandler(healthLoggerBuilder, noisyExceptionFilter)

    /**
     * Supplies the NoisyExceptionFilter that the health-metric handler above takes as a parameter.
     */
    fun provideNoisyExceptionFilter(): NoisyExceptionFilter = NoisyExceptionFilterImpl()
}
