/*
 * Receives relayed IoT RPC messages for ExampleService and routes them to two abstract suspend
 * methods, echo and announce, that a subclass implements. bindToServiceAndStartListening binds the
 * client to the updater's channel service and then registers this object under SERVICE_NAME; until
 * that runs, no updates arrive. onUpdate decodes the outer RpcRequest, takes the method name and
 * payload from either a notification or a command, and dispatches to handleEcho or handleAnnounce.
 * Each handler turns its typed reply into an RpcResponse.
 */
package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.proto.iot_relay.pub.message.IotCommandRequest
import com.stripe.proto.iot_relay.pub.message.IotNotification
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.wirecrpc.AidlWireClient
import kotlinx.coroutines.runBlocking
import okio.ByteString
import java.io.IOException

abstract class ExampleInterface(val client: AidlWireClient) : AidlRpcUpdateListener.Stub() {

    /**
     * If bindToService throws, for example the declared AidlRpcException, the listener is not
     * registered, because setUpdateListener runs only after binding returns.
     */
    @Throws(AidlRpcException::class)
    suspend fun bindToServiceAndStartListening() {
        with(client) {
            bindToService(
                "com.stripe.reader.application.RPC_REQUEST", "com.stripe.updater",
                "com.stripe.updater.services.IotChannelService",
            )
            setUpdateListener(SERVICE_NAME, this@ExampleInterface)
        }
    }

    abstract suspend fun echo(request: EchoRequest): EchoResponse

    abstract suspend fun announce(request: AnnounceRequest): VoidResponse

    override fun onUpdate(payload: ByteArray?): ByteArray {
        return try {
            val rpcRequest = RpcRequest.ADAPTER.decode(requireNotNull(payload))
            // These defaults stay in place when rpcRequest.method is neither "notif" nor
            // "command", which sends the message to the else branch below.
            var serviceMethod = ""
            var methodPayload = ByteString.EMPTY

            // Notifications and commands both carry the target method in their metadata
            if (rpcRequest.method == "notif") {
                val notification = IotNotification.ADAPTER.decode(rpcRequest.content)
                serviceMethod = notification.common_metadata?.service_method.orEmpty()
                methodPayload = notification.payload
            } else if (rpcRequest.method == "command") {
                val commandRequest = IotCommandRequest.ADAPTER.decode(rpcRequest.content)
                serviceMethod = commandRequest.common_metadata?.service_method.orEmpty()
                methodPayload = commandRequest.payload
            }

            // Names must match exactly. For example, a command whose metadata names "Announce"
            // goes to handleAnnounce, while "announce" or a missing name gets BAD_REQUEST with
            // INVALID_REQUEST.
            val res = when (serviceMethod) {
                "Echo" -> handleEcho(methodPayload)
                "Announce" -> handleAnnounce(methodPayload)
                else -> RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
            }
            res.encode()
        } catch (e: IOException) {
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST).encode()
        } catch (e: IllegalArgumentException) {
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST).encode()
        }
    }

    private fun handleEcho(payload: ByteString): RpcResponse {
        return try {
            val request = EchoRequest.ADAPTER.decode(payload)
            // runBlocking bridges the binder-style callback to the suspend method and holds the
            // calling thread until echo completes.
            val response = runBlocking { echo(request) }
            RpcResponse(
                rpc_ec = RpcEC.RPC_OK,
                app_ec = ApplicationEC.OK,
                content = response.encodeByteString()
            )
        } catch (e: IOException) {
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
        }
    }

    /**
     * Follows the same decode, call and wrap steps as handleEcho. The VoidResponse from announce
     * is still encoded into content with RPC_OK.
     */
    private fun handleAnnounce(payload: ByteString): RpcResponse {
        return try {
            val request = AnnounceRequest.ADAPTER.decode(payload)
            val response = runBlocking { announce(request) }
            RpcResponse(
                rpc_ec = RpcEC.RPC_OK,
                app_ec = ApplicationEC.OK,
                content = response.encodeByteString()
            )
        } catch (e: IOException) {
            // A payload that is not a valid AnnounceRequest is answered with BAD_REQUEST here
            // rather than by onUpdate's catch.
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
        }
    }

    companion object {
        const val SERVICE_NAME = "ExampleService"
    }
}
