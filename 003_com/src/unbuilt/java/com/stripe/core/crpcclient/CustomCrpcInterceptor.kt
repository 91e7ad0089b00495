package com.stripe.core.crpcclient

import com.squareup.wire.Message
import com.stripe.proto.net.rpc.base.RpcRequest

import okhttp3.Request

/**
 * Used for custom CRPC "request interception" (i.e. an interceptor is called before or after
 * a CRPC call is made). Besides the RpcRequest, CRPC interceptors also receive the raw
 * okhttp3 Request.
 */
abstract class CustomCrpcInterceptor {
    /**
     * Called before the request is sent.
     *
     * @param M Type of the body of [rpcRequest]
     * @param okHttpRequest Native okhttp3 request before the call is made
     * @param rpcRequest Incoming rpc request object
     * @param apiRequest Incoming Wire proto object
     */
    abstract fun <M : Message<M, *>> preCallAction(
        okHttpRequest: Request,
        rpcRequest: RpcRequest,
        apiRequest: M
    )

    /**
     * Called after a CRPC method call. This method can read the result.
     *
     * @param M The type of the response
     * @param okHttpRequest Native okhttp3 request before the call was made
     * @param rpcRequest The original request that was made
     * @param apiRequest The original Wire proto request
     * @param crpcResponse The response (or error) that was generated
     */
    abstract fun <M : Message<M, *>, RE : Message<RE, *>> postCallAction(
        okHttpRequest: Request,
        rpcRequest: RpcRequest,
        apiRequest: RE,
        crpcResponse: CrpcResponse<M>
    )

    /**
     * An identifier used to distinguish between CRPC client interceptors. Interceptors with the
     * same name are considered equal.
     */
    abstract val name: String

    /**
     * Equality and hash use only name, so a set or map holds at most one interceptor per name,
     * whatever its type or state.
     */
    override fun equals(other: Any?): Boolean {
        return other is CustomCrpcInterceptor && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
