/*
 * Keeps a list of client parameter types and, for each, pairs a model supplier with a client
 * parameter supplier in two separate factory registries. Registration is skipped when the type is
 * already in this list or in either factory map, so this call never replaces existing suppliers.
 * Unregistering acts only on types this object itself registered.
 */
package com.cybemex.hss.myverizon.atomic

import com.cybemex.hss.myverizon.atomic.assemblers.RequestedClientParametersModelFactory
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

object ClientParameterManager {

    /**
     * Names added by registerClientParameter; unregisterClientParameter removes nothing for a type
     * missing here.
     */
    private var registeredClientParameters = mutableListOf<String>()

    /**
     * API to register the client parameter to the Atomic SDK.
     */
    fun registerClientParameter(type: String, clientParameterModelSupplier: RequestedClientParametersModelFactory.ClientParameterModelSupplier<out ClientParameterModel>, clientParamSupplier: RequestedClientParametersFactory.RequestedClientParameterSupplier<out ClientParameter>) {
        // A type registered directly on either factory blocks registration here, so the two
        // factories cannot end up with suppliers from different calls.
        if (!registeredClientParameters.contains(type) && !RequestedClientParametersModelFactory.modelMap.containsKey(type) && !RequestedClientParametersFactory.clientParamMap.containsKey(type)) {
            RequestedClientParametersModelFactory.registerClientParameterModelSupplier(type, clientParameterModelSupplier)
            RequestedClientParametersFactory.registerClientParamSupplier(type, clientParamSupplier)
            registeredClientParameters.add(type)
        }
    }

    /**
     * API to unregister the client parameter from the Atomic SDK.
     */
    fun unregisterClientParameter(type: String) {
        // Types placed straight into the factories without this manager are left untouched.
        if (registeredClientParameters.contains(type)) {
            RequestedClientParametersModelFactory.unregisterClientParameterModelSupplier(type)
            RequestedClientParametersFactory.unRegisterClientParamSupplier(type)
            registeredClientParameters.remove(type)
        }
    }
}
