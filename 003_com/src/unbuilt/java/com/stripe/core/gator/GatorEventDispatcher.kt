/*
 * Sends a batch of proxy events to the Gator API as one ReportEventRequest, running on the IO
 * dispatcher. When the network is down it returns Retry without making a call. Otherwise it maps
 * the response through toResult.
 */
package com.stripe.core.gator

import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.dagger.IO
import com.stripe.core.dagger.IsNetworkAvailable
import com.stripe.core.gator.DeviceControllerProvider
import com.stripe.proto.api.gator.GatorApi
import com.stripe.proto.api.gator.ProxyEventPb
import com.stripe.proto.api.gator.ReportEventRequest
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GatorEventDispatcher(
    @IO private val io: CoroutineDispatcher,
    private val gatorApi: DeviceControllerProvider<GatorApi>,
    @IsNetworkAvailable private val isNetworkAvailable: Provider<Boolean>
) : Dispatcher {

    override suspend fun dispatch(batch: List<ProxyEventPb>): Dispatcher.Result = withContext(io) {
        // The provider is read on every dispatch, so the check uses the network state at send
        // time.
        if (!isNetworkAvailable.get()) {
            return@withContext Dispatcher.Result.Retry
        }
        val request = ReportEventRequest(batch)
        // The API client is fetched from the provider on each call rather than stored.
        val response = gatorApi.get().reportEvent(request)
        response.toResult()
    }
}
