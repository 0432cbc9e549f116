/*
 * Converts ZonedDateTime to and from ISO-8601 strings with an offset and an optional bracketed
 * zone id; text that does not parse throws DateTimeParseException.
 */
package com.brarilor.app.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZoneDateTimeAdapter {
  companion object {
    val dateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
  }

  @FromJson
  fun fromJson(json: String): ZonedDateTime {
    return ZonedDateTime.from(dateTimeFormatter.parse(json))
  }

  @ToJson
  fun toJson(zonedDateTime: ZonedDateTime): String {
    return dateTimeFormatter.format(zonedDateTime)
  }
}
