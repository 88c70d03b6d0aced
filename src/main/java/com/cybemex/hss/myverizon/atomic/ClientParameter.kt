/*
 * Holds an optional model and suspends to turn request parameters into a new parameter map.
 */
package com.cybemex.hss.myverizon.atomic

import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

abstract class ClientParameter(var model: ClientParameterModel? = null) {
    abstract suspend fun getClientParameters(requestParams: HashMap<String, Any>): HashMap<String, Any>
}
