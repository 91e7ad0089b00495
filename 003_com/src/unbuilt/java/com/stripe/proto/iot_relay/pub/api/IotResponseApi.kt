/*
 * Sends a PostResponseRequest to PostResponse on IotResponseApiService and waits for the reply.
 */
package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcResponse

class IotResponseApi(
    val client: CrpcClient
) {
    fun postResponse(
        message: PostResponseRequest
    ): CrpcResponse<PostResponseResponse> {
        // The adapters encode the request and decode the reply into the returned CrpcResponse.
        return client.blockingPost(
            "IotResponseApiService",
            "PostResponse",
            message,
            PostResponseRequest.ADAPTER,
            PostResponseResponse.ADAPTER
        )
    }
}
