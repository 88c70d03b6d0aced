/*
 * Turns a JSON object into one of two notification transfer objects by reading its "moleculeName"
 * field and handing the whole object to the Gson instance from FTModelSupplier for the matching
 * class. Any other name, a missing name or an exception during parsing falls through to the final
 * return.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCollapseNotificationMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import java.lang.reflect.Type

class FTNotificationDeserializer<T : BaseTransferObject> : JsonDeserializer<T> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {

        try {
            val tempObject = json?.asJsonObject
            val molecule: JsonElement? = tempObject?.get("moleculeName")
            // asString throws on an element that is not a JSON primitive, and asJsonObject throws
            // on a non-object; the catch below handles both.
            if (molecule?.asString == "ftNotification") {
                return FTModelSupplier.GSON().fromJson<FTNotificationMolecule>(tempObject, FTNotificationMolecule::class.java) as T
            }
            if (molecule?.asString == "ftAccordianPageNotification") {
                return FTModelSupplier.GSON().fromJson<FTCollapseNotificationMolecule>(tempObject, FTCollapseNotificationMolecule::class.java) as T
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when neither name matched or when parsing threw.
        return null as T
    }
}
