package com.pelvatix.neon.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import org.json.JSONObject

// a convert extension function converting an object of one type to an object of another type
// through JSON, reified for generics support

inline fun <reified I, reified O> I.convert(): O {
    val gson = UnifiedInfraServicesImpl.GSON()
    val json=gson.toJson(this) // convert the source object to json
    return gson.fromJson(json, object: TypeToken<O>() {}.type) // convert to object of the target type
}

 /**
  * Numbers in the resulting map come back as Gson's default numeric type rather than their
  * original Kotlin types.
  */
 fun <T> T.serializeToMap(): Map<String, Any?> {
    val gson = UnifiedInfraServicesImpl.GSON()
    return gson.fromJson(gson.toJson(this), object: TypeToken<Map<String, Any?>>() {}.type)
}
inline fun <reified T> Map<String, Any?>.toDataClass(): T {
    val gson = UnifiedInfraServicesImpl.GSON()
    return gson.fromJson(gson.toJson(this), object: TypeToken<T>() {}.type)
}

fun JSONObject.toGsonJsonObject(): com.google.gson.JsonObject {
   // Throws ClassCastException if the parsed text is not a JSON object.
   return JsonParser.parseString(this.toString()) as JsonObject
}

/**
 * The map with every value written as its text, as analytics parameters take strings only.
 */
fun Map<String, Any?>.toStringMap(): Map<String, String> = mapValues { it.value.toString() }
