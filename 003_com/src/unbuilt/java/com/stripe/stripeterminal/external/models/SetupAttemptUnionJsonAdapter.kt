/*
 * Moshi adapter for a setup attempt field that holds either a full SetupAttempt object or only its
 * id. Reading chooses by the next token (null, object or string id) and wraps the value as
 * Expanded or Reference. Writing emits the object through the delegate, the bare id string or
 * null.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class SetupAttemptUnionJsonAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<SetupAttempt>
    ): SetupAttemptUnion? {
        return when (jsonReader.peek()) {
            // Reading the null token consumes it, so the reader moves past the field, and the cast
            // of null passes.
            JsonReader.Token.NULL -> jsonReader.readJsonValue() as SetupAttemptUnion?
            JsonReader.Token.BEGIN_OBJECT -> SetupAttemptUnion.Expanded(
                delegate.fromJson(jsonReader)!!
            )
            else -> SetupAttemptUnion.Reference(jsonReader.nextString())
        }
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        value: SetupAttemptUnion?,
        delegate: JsonAdapter<Any>
    ) {
        when (value) {
            is SetupAttemptUnion.Expanded -> delegate.toJson(jsonWriter, value.setupAttempt)
            is SetupAttemptUnion.Reference -> jsonWriter.value(value.id)
            // A null value writes a JSON null, so a missing attempt reads back as null.
            null -> jsonWriter.nullValue()
        }
    }
}
