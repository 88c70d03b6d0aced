/*
 * A Gson deserializer that chooses the concrete Action class for each JSON action. It reads
 * "actionType" and, when ActionConverter has a custom converter registered for that type, parses
 * into that converter's transfer class; otherwise it parses a plain Action.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import java.lang.reflect.Type

class ActionDeserializer<T: Action> : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {
        try{
            val jsonObject = json?.asJsonObject
            val actionType = jsonObject?.get("actionType")?.asString
            // A missing actionType makes !! throw. The exception is caught, its stack trace is
            // printed, and parsing falls back to plain Action below.
            val customActionConverter = ActionConverter.getCustomActionConverter(actionType!!)
            if(customActionConverter != null){
                return MoleculeModelFactory.getGSON().fromJson(jsonObject, customActionConverter.getTransformObject()) as T
            }

        } catch (e: Exception){
            e.printStackTrace()
        }
        // The fallback path, taken for unregistered types and after any failure in the custom
        // path.
        return MoleculeModelFactory.getGSON().fromJson(json?.asJsonObject!!, Action::class.java) as T
    }

}
