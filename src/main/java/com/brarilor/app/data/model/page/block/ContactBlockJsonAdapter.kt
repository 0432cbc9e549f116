/*
 * Converts ContactBlock to and from a JSON object with the keys type, address, phone and website,
 * taking an adapter for each value from the Moshi instance. fromJson reads the object in one pass.
 * It stores each recognised value in a local and records in mask0 whether type appeared. It then
 * either calls the ContactBlock constructor directly or calls the defaults constructor, which it
 * finds by reflection once and keeps in constructorRef. toJson writes all four keys in a fixed
 * order.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import pageblock.BlockType

class ContactBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ContactBlock>() {
    /**
     * selectName returns the index of a matched key in this list, so the order here must match the
     * 0 to 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "address", "phone",
        "website")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
        emptySet(), "address")

    /**
     * The same String adapter is reused for both phone and website.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "phone")

    @Volatile
    private var constructorRef: Constructor<ContactBlock>? = null

    public override fun fromJson(reader: JsonReader): ContactBlock {
        var type: BlockType? = null
        var address: Address? = null
        var phone: String? = null
        var website: String? = null
        // All bits start set, meaning every defaultable parameter counts as missing; only bit 0,
        // for type, is ever cleared, so the value ends as either -1 or -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                    // Marks the defaulted "type" parameter as present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> address = addressAdapter.fromJson(reader)
                2 -> phone = stringAdapter.fromJson(reader)
                3 -> website = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":…,"phone":"1"} clears bit 0, giving -2, and takes this branch;
        // {"phone":"1"} leaves -1 with type still null, so the else branch is taken.
        if (mask0 == -2) {
            // Every defaulted parameter was read, so the constructor is called directly.
            return ContactBlock(
                type = type as BlockType,
                address = address,
                phone = phone,
                website = website
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing values.
            val localConstructor: Constructor<ContactBlock> = this.constructorRef
                ?: ContactBlock::class.java.getDeclaredConstructor(BlockType::class.java,
                    Address::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells ContactBlock which
            // arguments to replace with their defaults.
            return localConstructor.newInstance(type, address, phone, website, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: ContactBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("website")
        stringAdapter.toJson(writer, value.website)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContactBlock")
            append(')')
        }
}
