/*
 * Extends ClientParameterModel with a function name and a name; toString prints both with the
 * inherited type and inputParameters.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

class NeonClientParameterModel : ClientParameterModel() {
    var functionName: String? = null
    var name: String? = null

    override fun toString(): String {
        return "NeonClientParameterModel(type=$type, functionName=$functionName, name=$name, inputParameters=$inputParameters)"
    }
}
