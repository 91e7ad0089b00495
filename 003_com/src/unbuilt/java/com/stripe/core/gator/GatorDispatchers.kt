/*
 * Turns a CRPC response into a dispatcher result: only a success completes, and both application
 * errors and RPC errors ask for a retry.
 */
package com.stripe.core.gator

import com.squareup.wire.Message
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.crpcclient.CrpcResponse

internal fun <M : Message<M, *>> CrpcResponse<M>.toResult(): Dispatcher.Result = when (this) {
    is CrpcResponse.Success -> Dispatcher.Result.Success
    is CrpcResponse.ApplicationError -> Dispatcher.Result.Retry
    is CrpcResponse.RpcError -> Dispatcher.Result.Retry
}
