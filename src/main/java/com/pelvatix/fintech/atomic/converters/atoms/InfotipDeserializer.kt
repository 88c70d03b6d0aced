/*
 * Gson deserializer that picks the concrete infotip class from the JSON's "moleculeName" field and
 * parses the whole object with the Gson instance from FTModelSupplier. Only "cvvInfoTip" maps to
 * CVVInfotipAtom; any other name maps to InfotipAtom. If json is not an object, has no
 * moleculeName, or parsing throws, the stack trace is printed and control reaches the final return
 * of null cast to T.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.atoms.CVVInfotipAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.InfotipAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import java.lang.reflect.Type

class InfotipDeserializer<T : BaseTransferObject> : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T {
        try {
            val `object` = json?.asJsonObject
            // The return inside let leaves deserialize at once, so the last line runs only when
            // json or moleculeName is missing or an exception was caught.
            `object`?.get("moleculeName")?.let { jsonElement ->
                val moleculeName = jsonElement.asString
                // Exact, case-sensitive match: "CvvInfoTip" or any other spelling yields a plain
                // InfotipAtom.
                return if ("cvvInfoTip" == moleculeName) {
                    FTModelSupplier.GSON()
                        .fromJson(
                            `object`,
                            CVVInfotipAtom::class.java
                        ) as T
                } else {
                    FTModelSupplier.GSON()
                        .fromJson(
                            `object`,
                            InfotipAtom::class.java
                        ) as T
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null as T
    }
}
