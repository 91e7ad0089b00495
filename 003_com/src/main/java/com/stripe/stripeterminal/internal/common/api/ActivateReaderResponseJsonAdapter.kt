/*
 * Converts ActivateReaderResponse to and from JSON with Moshi. Reading walks the object once,
 * matching each name against a fixed option list, storing the value in a local and clearing that
 * field's bit in a mask; unknown names are skipped. When every field was seen, the public
 * constructor is called. Otherwise Kotlin's synthetic defaults constructor, found by reflection
 * and cached, fills in the missing ones. Writing emits all eight properties in a fixed order.
 */
package com.stripe.stripeterminal.internal.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActivateReaderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivateReaderResponse>() {
    /**
     * The index order here must match the when branches in fromJson. Two JSON names differ from
     * the properties they fill: sdkRpcSessionToken and readerRpcSessionToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountRef", "accountId",
            "livemode", "readerId", "stripeSessionToken", "sdkRpcSessionToken",
            "readerRpcSessionToken", "connectionContextId")

    private val nullableAccountReferenceAdapter: JsonAdapter<ActivateReaderResponse.AccountReference?>
            = moshi.adapter(ActivateReaderResponse.AccountReference::class.java, emptySet(), "accountRef")

    /**
     * One nullable adapter serves all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "livemode")

    /**
     * Holds the cached reflective constructor. A race only means two threads both look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActivateReaderResponse>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ActivateReaderResponse")
                .append(')') }

    override fun fromJson(reader: JsonReader): ActivateReaderResponse {
        var accountRef: ActivateReaderResponse.AccountReference? = null
        var accountId: String? = null
        var livemode: Boolean = false
        var readerId: String? = null
        var stripeSessionToken: String? = null
        var rpcSessionToken: String? = null
        var readerSessionToken: String? = null
        var connectionContextId: String? = null
        // Starts with all bits set, and bit i is cleared when option i is read, so a set bit among
        // the low eight marks a field absent from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountRef = nullableAccountReferenceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    accountId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An absent livemode keeps false, but an explicit JSON null is rejected with
                    // an error naming the field.
                    livemode = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("livemode", "livemode", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    readerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    stripeSessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    rpcSessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    readerSessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    connectionContextId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Names outside the option list are skipped along with their values, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when all eight low bits were cleared, that is, when every field
        // appeared.
        if (mask == 0xffffff00.toInt()) {
            return ActivateReaderResponse(accountRef, accountId, livemode, readerId,
                    stripeSessionToken, rpcSessionToken, readerSessionToken, connectionContextId)
        } else {
            val cachedConstructorRef = constructorRef
            // The parameters are the eight properties, then the mask and the marker; set mask bits
            // tell the constructor to use defaults. For example, JSON with only livemode and
            // readerId gives mask 0xfffffff3, so accountRef, accountId, stripeSessionToken, both
            // RPC tokens and connectionContextId take their null defaults.
            val localConstructorRef = cachedConstructorRef ?: ActivateReaderResponse::class.java.getDeclaredConstructor(ActivateReaderResponse.AccountReference::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                        }
            return localConstructorRef.newInstance(accountRef, accountId, livemode, readerId,
                    stripeSessionToken, rpcSessionToken, readerSessionToken, connectionContextId,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActivateReaderResponse?) {
        // Null input is refused, and writing nullable values needs the nullSafe wrapper that the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountRef")
        nullableAccountReferenceAdapter.toJson(writer, value_.accountRef)
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("livemode")
        booleanAdapter.toJson(writer, value_.livemode)
        writer.name("readerId")
        nullableStringAdapter.toJson(writer, value_.readerId)
        writer.name("stripeSessionToken")
        nullableStringAdapter.toJson(writer, value_.stripeSessionToken)
        writer.name("sdkRpcSessionToken")
        nullableStringAdapter.toJson(writer, value_.rpcSessionToken)
        writer.name("readerRpcSessionToken")
        nullableStringAdapter.toJson(writer, value_.readerSessionToken)
        writer.name("connectionContextId")
        nullableStringAdapter.toJson(writer, value_.connectionContextId)
        writer.endObject()
    }
}
