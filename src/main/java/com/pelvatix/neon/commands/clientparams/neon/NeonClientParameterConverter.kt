package com.pelvatix.neon.commands.clientparams.neon

import com.cybemex.hss.myverizon.atomic.assemblers.BaseClientParameterConverter

/**
 * Converts a NeonClientParameter into its model: the shared client parameter fields, then the
 * function name and the result name.
 */
class NeonClientParameterConverter : BaseClientParameterConverter<NeonClientParameter, NeonClientParameterModel>() {

    override fun getModel(): NeonClientParameterModel {
        return NeonClientParameterModel()
    }

    override fun convert(transferObject: NeonClientParameter?): NeonClientParameterModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.functionName = functionName
            model.name = name
        }
        return model
    }
}
