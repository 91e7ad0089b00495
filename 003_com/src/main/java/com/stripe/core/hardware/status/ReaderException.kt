/*
 * Base exception for reader errors, carrying a message and an optional cause.
 */
package com.stripe.core.hardware.status

open class ReaderException : Exception {
    constructor(message: String) : this(message, null)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
