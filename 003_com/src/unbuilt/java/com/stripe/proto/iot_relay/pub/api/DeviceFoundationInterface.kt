/*
 * Receives relayed IoT RPC messages for DeviceFoundationService and answers each one with an
 * encoded RpcResponse. A subclass supplies checkForUpdates. bindToServiceAndStartListening must
 * run first: it binds the client to the updater's channel service and registers this object as the
 * listener. Each onUpdate call then unwraps the outer RpcRequest and reads the method name from
 * the notification or command metadata. It runs the matching handler and encodes that handler's
 * reply.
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

abstract class DeviceFoundationInterface(
    val client: AidlWireClient
) : AidlRpcUpdateListener.Stub() {

    /**
     * Binding comes before registration under SERVICE_NAME, so if bindToService throws, for
     * example the declared AidlRpcException, setUpdateListener is never reached.
     */
    @Throws(AidlRpcException::class)
    suspend fun bindToServiceAndStartListening() {
        with(client) {
            bindToService(
                "com.stripe.reader.application.RPC_REQUEST",
                "com.stripe.updater",
                "com.stripe.updater.services.IotChannelService"
            )
            setUpdateListener(SERVICE_NAME, this@DeviceFoundationInterface)
        }
    }

    abstract suspend fun checkForUpdates(request: CheckForUpdatesRequest): CheckForUpdatesResponse

    override fun onUpdate(payload: ByteArray?): ByteArray {
        return try {
            val rpcRequest = RpcRequest.ADAPTER.decode(requireNotNull(payload))
            // Both start empty. A request method other than "notif" or "command", or metadata
            // without a service_method, therefore falls through to the BAD_REQUEST branch below.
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

            // Matching is exact and case-sensitive: "CheckForUpdates" reaches its handler, while
            // "checkForUpdates" or an empty name gets BAD_REQUEST with INVALID_REQUEST.
            val res = when (serviceMethod) {
                "CheckForUpdates" -> handleCheckForUpdates(methodPayload)

                else -> RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
            }
            res.encode()
        } catch (e: IOException) {
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST).encode()
        } catch (e: IllegalArgumentException) {
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST).encode()
        }
    }

    private fun handleCheckForUpdates(payload: ByteString): RpcResponse {
        return try {
            val request = CheckForUpdatesRequest.ADAPTER.decode(payload)
            // runBlocking lets this non-suspending callback call the abstract suspend method,
            // holding the calling thread until checkForUpdates returns.
            val response = runBlocking { checkForUpdates(request) }
            RpcResponse(
                rpc_ec = RpcEC.RPC_OK,
                app_ec = ApplicationEC.OK,
                content = response.encodeByteString()
            )
        } catch (e: IOException) {
            // An IOException from decoding the payload or from checkForUpdates is answered here,
            // so it never reaches the catch in onUpdate.
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
        }
    }

    companion object {
        const val SERVICE_NAME = "DeviceFoundationService"
    }
}
