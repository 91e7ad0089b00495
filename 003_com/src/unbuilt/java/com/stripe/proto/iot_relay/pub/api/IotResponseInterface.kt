/*
 * Serves a cRPC service whose only method is "PostResponse", leaving the actual work to the
 * abstract suspend postResponse that a subclass supplies. Incoming calls are expected to go
 * through getMessage first, which gives an empty request instance for the method name, and then
 * through handleRequest with the decoded message. handleRequest casts the message, runs every
 * logger's pre-call hook, blocks on postResponse, then passes the result to every logger's
 * post-call hook. Any other method name is answered with a BAD_REQUEST error instead of a call.
 */
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.Message
import com.stripe.core.crpcserver.CrpcRequestContext
import com.stripe.core.crpcserver.CrpcResult
import com.stripe.core.crpcserver.CrpcService
import com.stripe.core.crpcserver.ServiceLogger
import com.stripe.proto.net.rpc.base.RpcEC
import kotlinx.coroutines.runBlocking

abstract class IotResponseInterface : CrpcService {
    override val serviceName: String = "IotResponseService"
    abstract suspend fun postResponse(
            request: PostResponseRequest,
            requestContext: CrpcRequestContext
    ): CrpcResult<PostResponseResponse>

    private fun handlePostResponse(
            request: PostResponseRequest,
            requestContext: CrpcRequestContext
    ): CrpcResult<PostResponseResponse> {
        // runBlocking holds the calling thread until the suspend postResponse returns, so
        // handleRequest can stay a plain synchronous function.
        return runBlocking { postResponse(request, requestContext) }
    }

    /**
     * A null result marks the method name as not handled by this service.
     */
    override fun getMessage(method: String): Message<*, *>? {
        when (method) {
            "PostResponse" -> return PostResponseRequest()
            else -> return null
        }
    }

    override fun handleRequest(
            method: String,
            request: Message<*, *>,
            requestContext: CrpcRequestContext
    ): CrpcResult<Message<*, *>> {
        when (method) {
            "PostResponse" -> {
                val request = request as PostResponseRequest
                // Each logger's pre-call value is stored under that logger, so the post-call hook
                // at the end gets back exactly the value that logger produced.
                val logs =
                        getLoggers()
                                .map {
                                    it to
                                            it.preCallAction(
                                                    "IotResponseApi",
                                                    method,
                                                    request,
                                                    requestContext
                                            )
                                }
                                .toMap()

                val result = handlePostResponse(request, requestContext)
                getLoggers().forEach { it.postCallAction("IotResponseApi", method, result, logs[it]) }
                return result
            }
            else -> {
                // Unrecognised method names reach here, including ones for which getMessage
                // already returned null.
                return CrpcResult.RpcError(
                        RpcEC.BAD_REQUEST,
                        "Unable to handle RPC request, method not found: $method",
                        true
                )
            }
        }
    }
}
