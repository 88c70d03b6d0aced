/*
 * Builds Gson instances that write LocalDate, YearMonth and Instant as strings from their toString
 * and read them back with parse. The format is ISO-8601: for example yyyy-MM-dd for LocalDate and
 * yyyy-MM for YearMonth. Each adapter is wrapped with nullSafe, so a JSON null reads as null and a
 * null value writes as JSON null.
 */
package com.telteno.sdk.fssdk.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth

object GsonProvider {

    private val localDateAdapter = object : TypeAdapter<LocalDate>() {

        override fun write(writer: JsonWriter, date: LocalDate) {
            writer.value(date.toString())
        }

        override fun read(reader: JsonReader): LocalDate {
            // Text that is not an ISO date makes parse throw DateTimeParseException, and the
            // exception passes out of the Gson read.
            return LocalDate.parse(reader.nextString())
        }
    }.nullSafe()

    private val yearMonthAdapter = object : TypeAdapter<YearMonth>() {

        override fun write(writer: JsonWriter, date: YearMonth) {
            writer.value(date.toString())
        }

        override fun read(reader: JsonReader): YearMonth {
            return YearMonth.parse(reader.nextString())
        }
    }.nullSafe()

    private val instantAdapter = object : TypeAdapter<Instant>() {

        override fun write(writer: JsonWriter, instant: Instant) {
            writer.value(instant.toString())
        }

        override fun read(reader: JsonReader): Instant {
            // Instant.parse expects the UTC form with a trailing Z, the same form toString writes.
            return Instant.parse(reader.nextString())
        }
    }.nullSafe()

    @JvmStatic
    fun buildGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, localDateAdapter)
            .registerTypeAdapter(YearMonth::class.java, yearMonthAdapter)
            .registerTypeAdapter(Instant::class.java, instantAdapter)
            .create()
    }
}
