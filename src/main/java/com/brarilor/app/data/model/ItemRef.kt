/*
 * Identifies an item by its type and id, and can be read from JSON or passed in a Parcel.
 */
package com.brarilor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import item.ItemType

@JsonClass(generateAdapter = true)
data class ItemRef(
    @Json(name = "type") val type: ItemType,
    @Json(name = "id") val id: String
) : Parcelable {
    /**
     * Writes the type as its enum name and then the id, so createFromParcel must read them back in
     * the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(id)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
      val CREATOR: Parcelable.Creator<ItemRef> = object : Parcelable.Creator<ItemRef> {

            // valueOf throws if the stored name does not match an ItemType constant.
            override fun createFromParcel(parcel: Parcel): ItemRef {
               return ItemRef(
                    ItemType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(i: Int): Array<ItemRef?> {
               return arrayOfNulls(i)
            }
        }
    }

}
