/*
 * Reads and writes ActivateReaderResponse.AccountReference with Moshi, using the same mask scheme
 * as the outer adapter for its single storeId field. Reading fills a local, and writing always
 * emits one object with one name.
 */
package com.stripe.stripeterminal.internal.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActivateReaderResponse_AccountReferenceJsonAdapter(
    moshi: Moshi
) :
    JsonAdapter<ActivateReaderResponse.AccountReference>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storeId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "storeId")

    @Volatile
    private var constructorRef: Constructor<ActivateReaderResponse.AccountReference>? = null

    override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("ActivateReaderResponse.AccountReference")
                .append(')') }

    override fun fromJson(reader: JsonReader): ActivateReaderResponse.AccountReference {
        var storeId: String? = null
        // Bit 0 is cleared when storeId is read, while names that are not in the option list are
        // skipped together with their values.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    storeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With storeId present, the mask is 0xfffffffe and the plain constructor runs. When it is
        // absent, the mask stays -1 and the synthetic constructor fills in the null default, so
        // both paths yield an AccountReference.
        if (mask == 0xfffffffe.toInt()) {
            return ActivateReaderResponse.AccountReference(storeId)
        } else {
            // The reflective lookup happens on the first call without storeId and is stored in the
            // volatile field for later calls.
            val cachedConstructorRef = constructorRef
            val localConstructorRef =
                    cachedConstructorRef ?: ActivateReaderResponse.AccountReference::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            return localConstructorRef.newInstance(storeId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActivateReaderResponse.AccountReference?) {
        // Null values are refused; a present object always writes the storeId name followed by its
        // value through the nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.endObject()
    }
}
