/*
 * Builds the SDK's shared-preferences store on the application context and IO scheduler, passing
 * an empty lambda as the third argument.
 */
package com.stripe.stripeterminal.internal.common.storage

import android.content.Context
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.IO
import com.stripe.core.storage.SharedPrefs
import pq.Scheduler

internal class SdkSharedPrefs(
  @ForApplication private val applicationContext: Context,
  @IO private val ioScheduler: Scheduler
) : SharedPrefs(applicationContext, ioScheduler, {})
