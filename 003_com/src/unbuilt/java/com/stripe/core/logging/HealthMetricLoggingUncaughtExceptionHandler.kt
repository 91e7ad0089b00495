/*
 * Counts uncaught exceptions as crash events in a health logger for the application domain and
 * error scope, skipping any the delegated filter calls noisy. The logger is built once when the
 * handler is created, and every call reuses it.
 */
package com.stripe.core.logging

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.application.ApplicationDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.application.ErrorScope

/**
 * Delegating to filter supplies isNoisy and also exposes the filter's members on this handler.
 */
internal class HealthMetricLoggingUncaughtExceptionHandler(
    healthLoggerBuilder: HealthLoggerBuilder,
    filter: NoisyExceptionFilter
) : Thread.UncaughtExceptionHandler, NoisyExceptionFilter by filter {

    private val healthLogger: HealthLogger<
            ApplicationDomain,
            ApplicationDomain.Builder,
            ErrorScope,
            ErrorScope.Builder
            > =
        healthLoggerBuilder
            .DomainedBuilder(
                ApplicationDomain::class.java,
                ApplicationDomain.Builder::class.java
            ) { domain ->
                application = domain
            }
            .ScopedBuilder(
                ErrorScope::class.java,
                ErrorScope.Builder::class.java
            ) { scope ->
                error = scope
            }
            .build()

    override fun uncaughtException(t: Thread, e: Throwable) {

        if (!isNoisy(e)) {
            // An empty stack trace gives an empty classname, and no cause gives "none". For
            // example, a cause-less IllegalStateException thrown in Foo logs type
            // java.lang.IllegalStateException, classname Foo and cause none.
            healthLogger.incrementCounter(
                attributes = mapOf(
                    "type" to e.javaClass.name,
                    "classname" to (e.stackTrace.getOrNull(0)?.className ?: ""),
                    "cause" to (e.cause?.javaClass?.name ?: "none")
                )
            ) { event ->
                crash = event
            }
        }
    }
}
