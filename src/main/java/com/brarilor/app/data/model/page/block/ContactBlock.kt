/*
 * Models a contact page block in which address, phone and website may each be null; type defaults
 * to CONTACT when absent from JSON.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import com.brarilor.app.data.model.Address
import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactBlock (
    @Json(name = "type")        override val type: BlockType = BlockType.CONTACT,
    @Json(name = "address")     val address: Address?,
    @Json(name = "phone")       val phone: String?,
    @Json(name = "website")     val website: String?,
) : PageBlock()
