/*
 * Moshi adapter for a payment method field that holds either a full object or only its id string.
 * Reading peeks at the next token: an object becomes Expanded through the PaymentMethod delegate,
 * null stays null, and any other token is read as a string id for Reference. Writing mirrors this
 * by emitting the object, the bare id or null.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PaymentMethodUnionAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<PaymentMethod>
    ): PaymentMethodUnion? {
        return when (jsonReader.path().toString()) {
            else -> when (jsonReader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> PaymentMethodUnion.Expanded(
                    delegate.fromJson(jsonReader)!!
                )
                JsonReader.Token.NULL -> jsonReader.readJsonValue() as PaymentMethodUnion?
                else -> PaymentMethodUnion.Reference(jsonReader.nextString())
            }
        }
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        value: PaymentMethodUnion?,
        delegate: JsonAdapter<Any>
    ) {
        when (value) {
            is PaymentMethodUnion.Expanded -> delegate.toJson(jsonWriter, value.paymentMethod)
            is PaymentMethodUnion.Reference -> jsonWriter.value(value.id)
            null -> jsonWriter.nullValue()
        }
    }
}
