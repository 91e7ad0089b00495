/*
 * Defines a Wire proto3 message whose only field is an optional ReaderResponse at tag 1, alongside
 * any unrecognised bytes kept in unknownFields. Instances are immutable: changes go through copy
 * or through newBuilder, which loads a mutable Builder that build turns back into a new message.
 * The companion ADAPTER sizes, encodes and decodes the wire form and produces redacted copies,
 * passing the nested field to ReaderResponse.ADAPTER each time. Unknown fields survive a decode
 * and re-encode, which lets data from a newer schema pass through unchanged.
 */
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class ProcessRefundResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.iot_relay.pub.api.ReaderResponse#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "readerResponse",
  )
  val reader_response: com.stripe.proto.iot_relay.pub.api.ReaderResponse? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProcessRefundResponse, ProcessRefundResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.reader_response = reader_response
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two messages are equal only when both the nested response and the retained unknown bytes
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProcessRefundResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (reader_response != other.reader_response) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means not yet computed, so a hash that works out
   * to 0 is recomputed on every call. It is the unknownFields hash times 37 plus the
   * reader_response hash, with 0 used for a null reader_response.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (reader_response?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a message with no reader_response prints as
    // "ProcessRefundResponse{}".
    if (reader_response != null) result += """reader_response=$reader_response"""
    return result.joinToString(prefix = "ProcessRefundResponse{", separator = ", ", postfix = "}")
  }

  fun copy(reader_response: com.stripe.proto.iot_relay.pub.api.ReaderResponse? =
      this.reader_response, unknownFields: ByteString = this.unknownFields):
      ProcessRefundResponse = ProcessRefundResponse(reader_response,
      unknownFields)

  class Builder : Message.Builder<ProcessRefundResponse, Builder>() {
    @JvmField
    var reader_response: com.stripe.proto.iot_relay.pub.api.ReaderResponse? = null

    fun reader_response(reader_response: com.stripe.proto.iot_relay.pub.api.ReaderResponse?): Builder {
      this.reader_response = reader_response
      return this
    }

    // buildUnknownFields returns the bytes collected through addUnknownFields, such as those
    // copied in by newBuilder.
    override fun build(): ProcessRefundResponse = ProcessRefundResponse(
      reader_response = reader_response,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ProcessRefundResponse> = object :
        ProtoAdapter<ProcessRefundResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ProcessRefundResponse::class, 
      "type.googleapis.com/com.stripe.iot_relay.pub.api.ProcessRefundResponse", 
      Syntax.PROTO_3, 
      null, 
      "uppsala/src/main/proto/com/stripe/iot_relay/pub/api/server_driven_api_service.proto"
    ) {
      // Wire's encodedSizeWithTag returns 0 for a null value, so an empty message costs only its
      // unknown bytes.
      override fun encodedSize(value: ProcessRefundResponse): Int {
        var size = value.unknownFields.size
        size += com.stripe.proto.iot_relay.pub.api.ReaderResponse.ADAPTER.encodedSizeWithTag(1, value.reader_response)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ProcessRefundResponse) {
        com.stripe.proto.iot_relay.pub.api.ReaderResponse.ADAPTER.encodeWithTag(writer, 1, value.reader_response)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from back to front, so writing unknownFields first
      // places them after tag 1, the same order the forward encoder produces.
      override fun encode(writer: ReverseProtoWriter, value: ProcessRefundResponse) {
        writer.writeBytes(value.unknownFields)
        com.stripe.proto.iot_relay.pub.api.ReaderResponse.ADAPTER.encodeWithTag(writer, 1, value.reader_response)
      }

      override fun decode(reader: ProtoReader): ProcessRefundResponse {
        var reader_response: com.stripe.proto.iot_relay.pub.api.ReaderResponse? = null
        // forEachTag hands back the unknown fields it gathered, and if tag 1 appears twice the
        // second decode replaces the first.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> reader_response = com.stripe.proto.iot_relay.pub.api.ReaderResponse.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ProcessRefundResponse(
          reader_response = reader_response,
          unknownFields = unknownFields
        )
      }

      // Redaction removes all unknown bytes and redacts the nested response only when one is
      // present.
      override fun redact(value: ProcessRefundResponse): ProcessRefundResponse = value.copy(
        reader_response = value.reader_response?.let(com.stripe.proto.iot_relay.pub.api.ReaderResponse.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
