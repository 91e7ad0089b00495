/*
 * Holds the fully qualified contactless result class name and the names of its four getter methods
 * as string constants.
 */
package com.stripe.stripeterminal.internal.common.adapter

internal object ContactlessResultMap {
    const val className = "com.stripe.cots.ContactlessResult"

    const val getEmvBlob = "getEmvBlob"
    const val getOutcome = "getOutcome"
    const val getEncryptedTrack2 = "getEncryptedTrack2"
    const val getCryptogram = "getCryptogram"
}
