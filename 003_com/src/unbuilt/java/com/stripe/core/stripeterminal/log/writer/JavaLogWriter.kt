/*
 * A LogWriter that prints to standard output, prefixing each line with a one-letter level and the
 * tag.
 */
package com.stripe.core.stripeterminal.log.writer

object JavaLogWriter : LogWriter {
    override fun i(tag: String, message: String) {
        println("I $tag: $message")
    }

    override fun d(tag: String, message: String) {
        println("D $tag: $message")
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        // A null message or throwable is printed as the text "null".
        println("E $tag: $message, $throwable")
    }

    override fun e(tag: String, message: String) {
        println("E $tag: $message")
    }

    override fun w(tag: String, message: String?, throwable: Throwable?) {
        println("W $tag: $message, $throwable")
    }

    override fun w(tag: String, message: String) {
        println("W $tag: $message")
    }
}
