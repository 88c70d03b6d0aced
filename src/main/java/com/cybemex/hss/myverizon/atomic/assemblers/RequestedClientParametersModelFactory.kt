/*
 * Keeps a process-wide map from a type string to a supplier and builds a ClientParameterModel from
 * a JSON object by looking up that type. Suppliers must be registered before lookup. An unknown
 * type, or any exception thrown by a supplier, yields null.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

import java.util.HashMap

class RequestedClientParametersModelFactory {
    companion object {
        val modelMap = HashMap<String, ClientParameterModelSupplier<out ClientParameterModel>>()
        fun getClientParameterModel(type: String, moleculeObject: JsonObject) : ClientParameterModel? {
            return try {
                modelMap[type]?.get(moleculeObject)
            } catch (e: Exception) {
                Log.d(ViewHelper.TAG, "Got exception during getClientParameterModel ${e.message}")
                null
            }
        }

        public fun registerClientParameterModelSupplier(name: String, modelSupplier: ClientParameterModelSupplier<out ClientParameterModel>) {
            // A duplicate name keeps the first supplier, and the new one is only logged and
            // dropped. Call unregisterClientParameterModelSupplier first to replace it.
            if (!(modelMap.containsKey(name))) {
                modelMap.put(name, modelSupplier)
            } else {
                Log.d(ViewHelper.TAG, "----------------ClientParameterModel with name: $name is already registered----------------")
            }
        }

        fun unregisterClientParameterModelSupplier(name: String) {
            modelMap.remove(name)
        }
    }

    interface ClientParameterModelSupplier<T>{
        fun get(moleculeObject: JsonObject) : T
    }
}
