package com.stripe.core.client.dagger

import dw.z_2

object HttpClientModule {
    /**
     * A new z_2 is created on each call; sharing it depends on how the provider is scoped.
     */
    fun provideHttpClient(): z_2 = z_2()
}
