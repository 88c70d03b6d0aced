/*
 * Gson deserializer that builds a TemplateEntity from a JSON object. templateName and content must
 * be present strings, or an exception reaches the caller. Every other field is read in its own
 * try/catch with a fallback: version 1.0.0, the current time, or null. A missing templateKey is
 * then built from the name and version.
 */
package com.pelvatix.fintech.atomic.utils

import android.os.Build

import androidx.annotation.RequiresApi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.data.room.TemplateEntity
import com.pelvatix.fintech.atomic.data.room.TemplateVersion

import java.lang.reflect.Type
import java.time.Instant

class TemplateEntityDeserializer: JsonDeserializer<TemplateEntity> {
  /**
   * Needed because java.time.Instant exists only from API 26.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): TemplateEntity {
    val jsonElement: JsonObject = json.asJsonObject
    val templateName = jsonElement.get("templateName").asString
    val content = jsonElement.get("content").asString

    // A missing templateVersion object, or a missing major, minor or patch, gives 1.0.0. semVerInt
    // may be absent, but a non-integer value there also gives the whole 1.0.0 default.
    val templateVersion = try {
      jsonElement.getAsJsonObject("templateVersion")
        .let {
          TemplateVersion(
            major = it.get("major").asInt,
            minor = it.get("minor").asInt,
            patch = it.get("patch").asInt,
            semVerInt = it.get("semVerInt")?.asInt
          )
        }
    } catch (e: Exception) {
      TemplateVersion(major = 1, minor = 0, patch = 0, semVerInt = null)
    }

    // A missing timestamp, or one Instant.parse rejects (it needs an ISO-8601 instant ending in
    // Z), becomes the time of parsing. The same entity can therefore get different dates on each
    // parse.
    val commitDate = try {
      Instant.parse(jsonElement.get("commitDate").asString)
    } catch (e: Exception) {
      Instant.now()
    }

    val fileUpdatedAt = try {
      Instant.parse(jsonElement.get("fileUpdatedAt").asString)
    } catch (e: Exception) {
      Instant.now()
    }

    val templateKey = try {
      jsonElement.get("templateKey").asString
    } catch (e: Exception) {
      null
    }

    val templateType = try {
      jsonElement.get("templateType").asString
    } catch (e: Exception) {
      null
    }

    // Read from the JSON key "tag", not "templateTag".
    val templateTag = try {
      jsonElement.get("tag").asString
    } catch (e: Exception) {
      null
    }
    // With no templateKey, the key is the name, a hyphen, and the version's string form, for
    // example "home-" followed by that version text.
    return TemplateEntity(
      templateName = templateName,
      content = content,
      templateVersion = templateVersion,
      templateKey = templateKey ?: "$templateName-$templateVersion",
      commitDate = commitDate,
      fileUpdatedAt = fileUpdatedAt,
      templateType = templateType,
      tag = templateTag
    )
  }
}
