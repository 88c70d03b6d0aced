/*
 * Singleton that turns nullable strings into values: version strings into integers, URL-encoded
 * text into plain text, and numbers into Int or Long. Each method falls back to a default on null
 * or bad input, except stringToLong, which reports bad input as a ParseException.
 */
package com.minonia.mobilecomponents.android.snc.utils

import com.minonia.android.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class SncConverter
internal
@Inject
constructor(private val log: Log) {

  val UTF_8 = "UTF-8"

  public fun convertStrClientVersionToInt(strClientVersion: String?): Int =
      strClientVersion?.let {
        // Keeps the first five characters and drops the dots, so "1.2.3" gives 123 and "10.2.3"
        // gives 102; the input needs at least five characters.
        it.substring(0, 5).replace(".", "").toInt()
      }
          ?: 99999

  public fun decodeUrl(value: String?): String? =
      value?.let {
        try {
          URLDecoder.decode(it, UTF_8)
        } catch (ex: UnsupportedEncodingException) {
          log.d("SncConverter", "[decodeUrl] %s", ex.message)
          value
        } catch (e: IllegalArgumentException) {
          value
        }
      }

  public fun stringToInt(string: String?): Int =
      string?.let {
        try {
          Integer.valueOf(it)
        } catch (e: NumberFormatException) {
          0
        }
      }
          ?: 0

  @Throws(ParseException::class)
  public fun stringToLong(string: String?): Long =
      try {
        string?.toLong() ?: 0L
      } catch (e: NumberFormatException) {
        // The offset is always 0, because the parse error carries no position.
        throw ParseException(e.message, 0)
      }
}
