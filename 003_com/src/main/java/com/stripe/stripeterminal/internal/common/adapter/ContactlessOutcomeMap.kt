/*
 * Holds the fully qualified contactless outcome class name as a compile-time string constant.
 */
package com.stripe.stripeterminal.internal.common.adapter

internal object ContactlessOutcomeMap {
    const val className = "com.stripe.cots.ContactlessOutcome"
}
