/*
 * A singleton no-op callback whose invocation does nothing and returns Unit.
 */
package com.stripe.stripeterminal.internal.common.adapter

internal object EndBatteryInfoPollingCallback : Function0<Unit> {
    override fun invoke() {
        Unit
    }
}
