/*
 * Supplies a global coroutine scope, coroutine dispatchers and e_2 values, each tagged with a
 * qualifier annotation, so injection sites pick the IO, main or computation variant by annotation
 * instead of building their own.
 */
package com.stripe.core.scheduling.dagger

import com.stripe.core.dagger.Computation
import com.stripe.core.dagger.Global
import com.stripe.core.dagger.IO
import com.stripe.core.dagger.Main
import dagger.Module
import dagger.Provides
import er.a_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import pq.e_2

@Module
object SchedulingModule {

    @Provides
    @Global
    fun provideGlobalScope(): CoroutineScope = GlobalScope

    @Provides
    @IO
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Shares the IO qualifier with the dispatcher above; Dagger tells the two bindings apart by
     * return type.
     */
    @Provides
    @IO
    fun provideIoScheduler(): e_2 = a_2.d()

    @Provides
    @Main
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @Computation
    fun provideComputationDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Also shares its qualifier with the Default dispatcher binding and is separated from it by
     * the e_2 return type.
     */
    @Provides
    @Computation
    fun provideComputationScheduler(): e_2 = a_2.a()
}
