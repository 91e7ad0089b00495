package com.stripe.core.client.dagger

import okhttp3.OkHttpClient

object HttpClientModule {
    /**
     * A new OkHttpClient is created on each call; sharing it depends on how the provider is scoped.
     */
    fun provideHttpClient(): OkHttpClient = OkHttpClient()
}
