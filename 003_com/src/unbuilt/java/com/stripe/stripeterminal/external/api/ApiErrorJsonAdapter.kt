/*
 * Moshi adapter that reads an ApiError from a JSON object by parsing the object as InnerError and
 * wrapping it, and writes it back by serializing only the wrapped error, so the object form
 * round-trips.
 */
package com.stripe.stripeterminal.external.api

import com.stripe.stripeterminal.external.serialization.InnerError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class ApiErrorJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<InnerError>): ApiError? {
        return when (jsonReader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                // The !! throws if the delegate yields null for the object.
                val inner = delegate.fromJson(jsonReader)!!
                ApiError(inner)
            }
            else -> jsonReader.readJsonValue() as ApiError?
        }
    }

    @ToJson
    fun toJson(jsonWriter: JsonWriter, content: ApiError?, delegate: JsonAdapter<Any>) {
        if (content == null) {
            jsonWriter.nullValue()
        } else {
            delegate.toJson(jsonWriter, content.error)
        }
    }
}
