/*
 * Dagger provider functions for the logging components.
 */
package com.stripe.core.stripeterminal.log.dagger

import com.stripe.core.stripeterminal.log.LogFlusher
import com.stripe.core.stripeterminal.log.LogUploader
import com.stripe.core.stripeterminal.log.TraceFactory
import com.stripe.core.stripeterminal.log.TraceManager
import com.stripe.core.stripeterminal.log.writer.AndroidLogWriter
import com.stripe.core.stripeterminal.log.writer.LogWriter
import com.stripe.core.time.Clock
import dagger.Provides
import javax.inject.Singleton

object CoreLogModule {
    /**
     * Both the delay and the uploader must be bound elsewhere in the graph.
     */
    @Singleton
    @Provides
    fun provideLogFlusher(
        delayMs: Long,
        logUploader: LogUploader
    ): LogFlusher =
        LogFlusher(
            delayMs,
            logUploader
        )

    @Provides
    @Singleton
    fun provideTraceManager(): TraceManager = TraceManager()

    /**
     * Gets the same singleton TraceManager that provideTraceManager creates.
     */
    @Provides
    @Singleton
    fun provideTraceFactory(clock: Clock, traceManager: TraceManager): TraceFactory =
        TraceFactory(clock, traceManager)

    /**
     * It is unscoped, but it always returns the one AndroidLogWriter object.
     */
    @Provides
    fun provideLogWriter(): LogWriter = AndroidLogWriter
}
