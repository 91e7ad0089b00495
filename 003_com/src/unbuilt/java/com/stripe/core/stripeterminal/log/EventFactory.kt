package com.stripe.core.stripeterminal.log

import com.stripe.core.time.Clock

/**
 * The start time is read from the injected clock when the event is created, so tests can control
 * it through Clock.
 */
internal class EventFactory(private val clock: Clock) {

    /**
     * Creates a new [Event]
     *
     * [event] Event class name
     * [scope] Event scope. Used to identify the originator of the event such as a processor name
     * [domain] Explains what the event means. Example: `suite.reader-events`
     * [tags] Event tags
     */
    fun create(
        event: String,
        scope: String,
        domain: String,
        tags: Map<String, String> = mapOf()
    ) = Event.create(event, scope, domain, clock.currentTimeMillis(), tags)
}
