/*
 * Receives relayed IoT RPC messages for HealthService and dispatches them to ping or deviceReport,
 * both abstract suspend methods implemented by a subclass. The caller must first run
 * bindToServiceAndStartListening. It binds the shared client to the updater's channel service and
 * then registers this object as the update listener under SERVICE_NAME. Every onUpdate call
 * decodes the outer request, reads the method name and payload from the notification or command
 * metadata, and runs the matching handler. It returns an encoded RpcResponse, using BAD_REQUEST
 * with INVALID_REQUEST for anything it cannot route or decode.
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

abstract class HealthInterface(
    val client: AidlWireClient
) : AidlRpcUpdateListener.Stub() {

    /**
     * Registration happens only after bindToService returns, so a binding failure, for example the
     * declared AidlRpcException, leaves no listener registered.
     */
    @Throws(AidlRpcException::class)
    suspend fun bindToServiceAndStartListening() {
        with(client) {
            bindToService(
                "com.stripe.reader.application.RPC_REQUEST",
                "com.stripe.updater",
                "com.stripe.updater.services.IotChannelService"
            )
            setUpdateListener(SERVICE_NAME, this@HealthInterface)
        }
    }

    abstract suspend fun deviceReport(request: DeviceReportRequest): DeviceReportResponse

    abstract suspend fun ping(request: PingRequest): PingResponse

    override fun onUpdate(payload: ByteArray?): ByteArray {
        return try {
            val rpcRequest = RpcRequest.ADAPTER.decode(requireNotNull(payload))
            // Because these start empty, a request method other than "notif" or "command", or
            // missing metadata, reaches the else branch below.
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

            // For example, a "notif" whose metadata names "Ping" goes to handlePing, while "Pong"
            // or an empty name gets BAD_REQUEST.
            val res = when (serviceMethod) {
                "Ping" -> handlePing(methodPayload)
                "DeviceReport" -> handleDeviceReport(methodPayload)
                else -> RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
            }
            res.encode()
        } catch (e: IOException) {
            // A malformed outer or inner message raises IOException and a null payload raises
            // IllegalArgumentException. Both produce the same BAD_REQUEST reply instead of an
            // exception to the caller.
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST).encode()
        } catch (e: IllegalArgumentException) {
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST).encode()
        }
    }

    private fun handlePing(payload: ByteString): RpcResponse {
        return try {
            val request = PingRequest.ADAPTER.decode(payload)
            // The callback does not suspend, so runBlocking waits on the calling thread until ping
            // returns.
            val response = runBlocking { ping(request) }
            RpcResponse(
                rpc_ec = RpcEC.RPC_OK,
                app_ec = ApplicationEC.OK,
                content = response.encodeByteString()
            )
        } catch (e: IOException) {
            // An IOException from decoding or from ping is turned into BAD_REQUEST here.
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
        }
    }

    private fun handleDeviceReport(payload: ByteString): RpcResponse {
        return try {
            val request = DeviceReportRequest.ADAPTER.decode(payload)
            // deviceReport runs to completion on the calling thread before its
            // DeviceReportResponse is encoded into content.
            val response = runBlocking { deviceReport(request) }
            RpcResponse(
                rpc_ec = RpcEC.RPC_OK,
                app_ec = ApplicationEC.OK,
                content = response.encodeByteString()
            )
        } catch (e: IOException) {
            // A payload that is not a valid DeviceReportRequest is answered here with BAD_REQUEST.
            RpcResponse(rpc_ec = RpcEC.BAD_REQUEST, app_ec = ApplicationEC.INVALID_REQUEST)
        }
    }

    companion object {
        const val SERVICE_NAME = "HealthService"
    }
}
