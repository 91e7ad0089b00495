/*
 * Reports a failed magnetic stripe read together with the kind of failure.
 */
package com.stripe.core.hardware.magstripe

data class MagStripeReadFailure(val failureType: FailureType) : MagStripeReadResult() {
    enum class FailureType {
        BAD_SWIPE,

        /** MSR module failed. */
        MSR_FAILURE
    }
}
