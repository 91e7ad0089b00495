/*
 * Reports a throwable as noisy when a DeadSystemException appears anywhere in its cause chain or
 * suppressed exceptions, searched only on API 24 and above. One visited set per isNoisy call
 * bounds the recursive walk.
 */
package com.stripe.core.logging

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.DeadSystemException

class NoisyExceptionFilterImpl : NoisyExceptionFilter {

    override fun Throwable.isNoisy(): Boolean =
        shouldFilterOutNoisyException(this, mutableSetOf())

    private fun shouldFilterOutNoisyException(
        e: Throwable,
        dejaVu: MutableSet<Throwable>
    ): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            shouldFilterOutNoisyExceptionPostN(e, dejaVu)) ||
            shouldFilterOutNoisyExceptionPreN(e, dejaVu)
    }

    @TargetApi(Build.VERSION_CODES.N)
    @SuppressLint("ObsoleteSdkInt")
    private fun shouldFilterOutNoisyExceptionPostN(
        source: Throwable?,
        dejaVu: MutableSet<Throwable>
    ): Boolean {
        var e: Throwable? = source
        while (e != null) {
            if (e is DeadSystemException) {
                return true
            }

            // A throwable already visited means a cycle or a shared branch, so this path stops
            // with false instead of looping.
            if (!dejaVu.add(e)) {
                return false
            }
            // Each suppressed exception is checked with the same visited set, so its own causes
            // and suppressed lists are searched too.
            for (se in e.suppressed) {
                if (shouldFilterOutNoisyException(se, dejaVu)) {
                    return true
                }
            }
            e = e.cause
        }
        return false
    }

    /**
     * Filters out nothing.
     *
     * @param e the exception
     * @param dejaVu The set of all exceptions computed so far in this recursive pass
     */
    private fun shouldFilterOutNoisyExceptionPreN(
        e: Throwable,
        dejaVu: Set<Throwable>
    ): Boolean {
        return false
    }
}
