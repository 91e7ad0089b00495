/*
 * Describes a trace as a service name, method name and optional string tags. The companion
 * supplies two preset traces that share the service "ApplicationTrace" and differ only in method.
 */
package com.stripe.core.stripeterminal.log

internal open class ApplicationTrace(
    val service: String,
    val method: String,
    val tags: Map<String, String> = mapOf()
) {
    companion object {
        /**
         * Each call builds a new instance with empty tags.
         */
        fun crash(): ApplicationTrace {
            return ApplicationTrace(
                service = "ApplicationTrace",
                method = "crash"
            )
        }

        fun flush(): ApplicationTrace {
            return ApplicationTrace(
                service = "ApplicationTrace",
                method = "flush"
            )
        }
    }
}
