package com.stripe.core.stripeterminal.log

import com.stripe.proto.api.gator.EventResultPb

/**
 * [Event] is used to measure the outcome of operations within the system.
 * This class is meant to be instantiated using the factory by calling [create].
 * [Event] is then used to measure the outcome of the event by designated start using the
 * [create] function and use [end] to report the result.
 * [toProto] can be used to obtain a Protobuf representation of the measured Event.
 *
 * [event] Event class name
 * [scope] Event scope. Used to identify the originator of the event such as a processor name
 * [domain] Explains what the event means. Example: `suite.reader-events`
 * [startTimeMs] Defines the time event was started
 * [tags] Event tags
 */
internal class Event private constructor(
    val event: String,
    val scope: String,
    val domain: String,
    val startTimeMs: Long,
    val tags: Map<String, String>
) {

    enum class EventResult {
        OK,
        ERROR
    }

    /**
     * These stay null and zero until end is called.
     */
    private var result: EventResult? = null
    private var duration: Long = 0
    private var outcome: String? = null

    /**
     * Ends the Event by measuring the duration and deciding the EventResult based on the
     * presence of [error]
     * Calling this method requires calling [create] first to initialize the event start.
     *
     * [endTimeMs] timestamp the event completed
     * [error] will only be provided if event outcome contains an error
     */
    fun end(endTimeMs: Long, error: String? = null) {
        // Only a non-null error marks the event ERROR; an empty error string still counts as an
        // error.
        result = if (error != null) {
            EventResult.ERROR
        } else {
            EventResult.OK
        }
        // Duration is endTimeMs minus startTimeMs, e.g. start 1000 and end 1250 gives 250; an end
        // time earlier than the start gives a negative duration.
        duration = endTimeMs - startTimeMs
        // The error text doubles as the outcome, so a successful event always reports "success".
        // Calling end again overwrites all three fields.
        outcome = error ?: SUCCESS
    }

    /**
     * Returns a new [EventResultPb] with the outcome of the measured event
     * Call [end] for this method to return a valid result
     */
    fun toProto(): EventResultPb = EventResultPb(
        domain = domain,
        scope = scope,
        event = event,
        tags = tags,
        result = when (result) {
            // If end was never called, result is null and falls to the else branch, so the proto
            // reports OK with an empty outcome and zero duration.
            EventResult.OK -> EventResultPb.Result.OK
            EventResult.ERROR -> EventResultPb.Result.ERROR
            else -> EventResultPb.Result.OK
        },
        outcome = outcome ?: "",
        duration = duration
    )

    companion object {
        private const val SUCCESS = "success"

        /**
         * Creates a new [Event]
         *
         * [Event]'s should not be instantiated directly. Use this function to correctly
         * set the [startTimeMs] of the event.
         *
         * [event] Event class name
         * [scope] Event scope. Used to identify the originator of the event such as a processor name
         * [domain] Explains what the event means. Example: `suite.reader-events`
         * [startTimeMs] Defines the time event was started
         * [tags] Event tags
         */
        fun create(
            event: String,
            scope: String,
            domain: String,
            startTimeMs: Long,
            tags: Map<String, String> = mapOf()
        ) = Event(
            event,
            scope,
            domain,
            startTimeMs,
            tags
        )
    }
}
