/*
 * Turns a nullable map into "{key: value,...}" text for logs, or an empty string when the map is
 * null.
 */
package com.stripe.core.bbpos.hardware

internal fun Map<String, Any?>?.toLogString(): String =
    this?.keys?.joinToString(separator = ",", prefix = "{", postfix = "}") {
        "$it: ${this[it]}"
    } ?: ""
