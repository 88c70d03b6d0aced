/*
 * Static registry mapping a client parameter type to a supplier that builds a ClientParameter from
 * a ClientParameterModel. Suppliers are added and removed by type. getClientParameter looks one up
 * and returns null when no supplier is registered for the type.
 */
package com.cybemex.hss.myverizon.atomic

import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

class RequestedClientParametersFactory {

    companion object {

        val clientParamMap = hashMapOf<String, RequestedClientParameterSupplier<out ClientParameter>>()

        fun getClientParameter(type: String, model: ClientParameterModel): ClientParameter? {
            val factory = clientParamMap[type]
            return factory?.get(model)
        }

        fun registerClientParamSupplier(
            type: String,
            requestClientParameterSupplier: RequestedClientParameterSupplier<out ClientParameter>
        ) {
            // Overwrites any supplier already stored for this type.
            clientParamMap[type] = requestClientParameterSupplier
        }

        fun unRegisterClientParamSupplier(type: String) {
            clientParamMap.remove(type)
        }
    }

    interface RequestedClientParameterSupplier<T> {
        fun get(model: ClientParameterModel): T
    }
}
