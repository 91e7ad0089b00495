package com.stripe.core.scheduling

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.delay

/**
 * Encapsulates functions for I/O work.
 */
class IoExecutor {

    enum class RetryScheme {
        CONSTANT,
        LINEAR,
        EXPONENTIAL
    }

    companion object {

        /**
         * Returns the TAG for this class.
         */
        val TAG: String = "IoExecutor"

        /**
         * Returns the next retry delay.
         *
         * Constant: no change.
         * Linear: increased by the factor amount.
         * Exponential: multiplied by the factor.
         * Linear and exponential delays are capped at maxDelay.
         */
        fun calculateNextRetryDelay(
            retryScheme: RetryScheme,
            maxDelay: Long,
            currentDelay: Long,
            factor: Long
        ): Long = when (retryScheme) {
            RetryScheme.CONSTANT -> currentDelay
            // With the defaults (250 ms, factor 250), the delays run 250, 500, 750 and so on.
            RetryScheme.LINEAR -> (currentDelay + factor).coerceAtMost(maxDelay)
            // With the defaults (250 ms, factor 2), the delays run 250, 500, 1000 and so on, until
            // maxDelay is reached.
            RetryScheme.EXPONENTIAL -> (currentDelay * factor).coerceAtMost(maxDelay)
        }

        /**
         * Executes a task with retry support.
         */
        suspend fun <T : Any?> tryWithBackoff(
            retryScheme: RetryScheme = RetryScheme.CONSTANT,
            retryAttempts: Int = 10,
            initialDelayMs: Long = 250,
            maxDelayMs: Long = Long.MAX_VALUE,
            factor: Long = when (retryScheme) {
                RetryScheme.CONSTANT -> 0
                RetryScheme.LINEAR -> 250 // in ms
                RetryScheme.EXPONENTIAL -> 2
            },
            retryIf: (T) -> T? = { it },
            block: () -> T
        ): T {

            var currentDelay = initialDelayMs
            var result: T

            // Only retryAttempts - 1 tries are guarded. The last call below has no catch and skips
            // retryIf, so its exception or unchecked result reaches the caller. With retryAttempts
            // of 1 or less, this loop never runs and block runs exactly once.
            repeat(retryAttempts - 1) {
                try {
                    result = block.invoke()

                    // A null from retryIf throws here and is caught just below, so a rejected
                    // result is retried like any other failure.
                    return retryIf(result) ?: throw IOException("Result validation failed")
                } catch (e: Exception) {
                    Log.w(TAG, e)

                    // Wait a bit
                    delay(currentDelay)

                    // Backoff
                    currentDelay = calculateNextRetryDelay(
                        retryScheme = retryScheme,
                        maxDelay = maxDelayMs,
                        currentDelay = currentDelay,
                        factor = factor
                    )
                }
            }

            // Last chance...let exception be thrown
            return block.invoke()
        }
    }
}
