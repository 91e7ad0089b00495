/*
 * Supplies a HealthMetricListenersProvider whose lambda always returns an empty listener list.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.logging.HealthMetricListenersProvider

object EmptyHealthMetricsListenerModule {
    fun provideHealthMetricListenersProvider(): HealthMetricListenersProvider =
        HealthMetricListenersProvider { emptyList() }
}
