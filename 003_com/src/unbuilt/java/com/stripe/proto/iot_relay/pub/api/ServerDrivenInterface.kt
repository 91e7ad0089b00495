/*
 * Receives RPC envelopes over an AIDL channel and routes each one to one of seven abstract suspend
 * operations that a subclass implements. Calling bindToServiceAndStartListening binds the client
 * and then registers this object as the update listener, and only after that does onUpdate receive
 * payloads. onUpdate decodes the outer RpcRequest, unwraps a notification or command envelope to
 * get a service method name and an inner payload, and passes that payload to the matching private
 * handler. Each handler decodes the typed request, runs the operation, and wraps the encoded
 * result in an RpcResponse. Decode failures, a null payload and unknown methods are answered with
 * a BAD_REQUEST response instead of an exception.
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

/**
 * Extending AidlRpcUpdateListener.Stub lets this object itself be passed to
 * client.setUpdateListener as the callback.
 */
public abstract class ServerDrivenInterface(
  public val client: AidlWireClient,
) : AidlRpcUpdateListener.Stub() {
  /**
   * Each abstract operation receives a request that has already been decoded. Its result becomes
   * RpcResponse.content. It runs inside runBlocking on the thread that delivered onUpdate.
   */
  public abstract suspend fun setReaderDisplay(request: SetReaderDisplayRequest):
      SetReaderDisplayResponse

  public abstract suspend fun updateReaderAction(request: UpdateReaderActionRequest):
      UpdateReaderActionResponse

  public abstract suspend fun processSetupIntent(request: ProcessSetupIntentRequest):
      ProcessSetupIntentResponse

  public abstract suspend fun processPaymentIntent(request: ProcessPaymentIntentRequest):
      ProcessPaymentIntentResponse

  public abstract suspend fun refundPayment(request: RefundPaymentRequest):
      RefundPaymentResponse

  public abstract suspend fun processRefund(request: ProcessRefundRequest): ProcessRefundResponse

  public abstract suspend fun cancelAction(request: CancelActionRequest): CancelActionResponse

  /**
   * Any IOException from decoding or from setReaderDisplay itself ends up as
   * BAD_REQUEST/INVALID_REQUEST with no content. Other exceptions propagate to onUpdate, which
   * catches only IOException and IllegalArgumentException.
   */
  private fun handleSetReaderDisplay(payload: ByteString): RpcResponse {
    try {
      val request = SetReaderDisplayRequest.ADAPTER.decode(payload)
      // runBlocking holds the calling thread until the suspend operation returns, so onUpdate can
      // hand back bytes synchronously.
      val response = runBlocking { setReaderDisplay(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Follows the same decode, run and encode pattern as handleSetReaderDisplay, for
   * UpdateReaderAction.
   */
  private fun handleUpdateReaderAction(payload: ByteString): RpcResponse {
    try {
      val request = UpdateReaderActionRequest.ADAPTER.decode(payload)
      val response = runBlocking { updateReaderAction(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Follows the same pattern for ProcessSetupIntent.
   */
  private fun handleProcessSetupIntent(payload: ByteString): RpcResponse {
    try {
      val request = ProcessSetupIntentRequest.ADAPTER.decode(payload)
      val response = runBlocking { processSetupIntent(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Follows the same pattern for ProcessPaymentIntent.
   */
  private fun handleProcessPaymentIntent(payload: ByteString): RpcResponse {
    try {
      val request = ProcessPaymentIntentRequest.ADAPTER.decode(payload)
      val response = runBlocking { processPaymentIntent(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Follows the same pattern for RefundPayment.
   */
  private fun handleRefundPayment(payload: ByteString): RpcResponse {
    try {
      val request = RefundPaymentRequest.ADAPTER.decode(payload)
      val response = runBlocking { refundPayment(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Follows the same pattern for ProcessRefund.
   */
  private fun handleProcessRefund(payload: ByteString): RpcResponse {
    try {
      val request = ProcessRefundRequest.ADAPTER.decode(payload)
      val response = runBlocking { processRefund(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Follows the same pattern for CancelAction.
   */
  private fun handleCancelAction(payload: ByteString): RpcResponse {
    try {
      val request = CancelActionRequest.ADAPTER.decode(payload)
      val response = runBlocking { cancelAction(request) }
      return RpcResponse(
        error_code = RpcEC.RPC_OK,
        internal_error = ApplicationEC.OK,
        content = response.encodeByteString()
      )
    } catch (e: IOException) {
      return RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * This must complete before any update arrives. A failed bind surfaces as AidlRpcException, and
   * in that case no listener is registered.
   */
  @Throws(AidlRpcException::class)
  public suspend fun bindToServiceAndStartListening() {
    client.bindToService(
      "com.stripe.reader.application.RPC_REQUEST",
      "com.stripe.updater",
      "com.stripe.updater.services.IotChannelService"
    )
    // The registration name is the same string as SERVICE_NAME.
    client.setUpdateListener("ServerDrivenService", this)
  }

  // Unwraps a notification or command envelope and dispatches by service method.
  override fun onUpdate(payload: ByteArray?): ByteArray {
    val response: RpcResponse = try {
      // A null payload makes requireNotNull throw IllegalArgumentException, which the catch below
      // turns into BAD_REQUEST.
      val rpcRequest = RpcRequest.ADAPTER.decode(requireNotNull(payload))
      var serviceMethod: String? = null
      // If the method is neither "notif" nor "command", serviceMethod stays null and the when
      // falls to its else branch.
      var payloadBytes = ByteString.EMPTY
      if (rpcRequest.method == "notif") {
        val iotNotification = IotNotification.ADAPTER.decode(rpcRequest.content)
        // A missing common_metadata leaves serviceMethod null, so the request is also rejected as
        // INVALID_REQUEST.
        serviceMethod = iotNotification.common_metadata?.service_method
        payloadBytes = iotNotification.payload
      }
      else if (rpcRequest.method == "command") {
        val iotCommand = IotCommandRequest.ADAPTER.decode(rpcRequest.content)
        serviceMethod = iotCommand.common_metadata?.service_method
        payloadBytes = iotCommand.payload
      }
      // Names are matched exactly and case-sensitively, so for example "setReaderDisplay" falls to
      // else.
      when (serviceMethod) {
        "SetReaderDisplay" -> handleSetReaderDisplay(payloadBytes)
        "UpdateReaderAction" -> handleUpdateReaderAction(payloadBytes)
        "ProcessSetupIntent" -> handleProcessSetupIntent(payloadBytes)
        "ProcessPaymentIntent" -> handleProcessPaymentIntent(payloadBytes)
        "RefundPayment" -> handleRefundPayment(payloadBytes)
        "ProcessRefund" -> handleProcessRefund(payloadBytes)
        "CancelAction" -> handleCancelAction(payloadBytes)
        else -> RpcResponse(
          error_code = RpcEC.BAD_REQUEST,
          internal_error = ApplicationEC.INVALID_REQUEST
        )
      }
    } catch (e: IOException) {
      // This catches malformed bytes in the outer RpcRequest or in either envelope, plus
      // IOExceptions escaping a handler.
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    } catch (e: IllegalArgumentException) {
      RpcResponse(
        error_code = RpcEC.BAD_REQUEST,
        internal_error = ApplicationEC.INVALID_REQUEST
      )
    }
    // Every path produces an RpcResponse, so the caller always gets encoded bytes back, even for
    // errors.
    return response.encode()
  }

  public companion object {
    /**
     * This holds the same value passed literally to setUpdateListener in
     * bindToServiceAndStartListening.
     */
    public const val SERVICE_NAME: String = "ServerDrivenService"
  }
}
