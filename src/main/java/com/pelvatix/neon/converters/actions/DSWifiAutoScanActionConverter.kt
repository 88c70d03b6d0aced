/*
 * Copies the isAutoScanOff flag from a DSWifiAutoScanAction onto a DSWifiAutoScanActionModel,
 * after IdSecureActionConverter's convert has filled the inherited fields.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.DSWifiAutoScanActionModel
import com.pelvatix.neon.transformobjects.actions.DSWifiAutoScanAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class DSWifiAutoScanActionConverter : IdSecureActionConverter(){
    override fun getModel(): ActionModel {
        return DSWifiAutoScanActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return DSWifiAutoScanAction::class.java as Class<Action>
    }

    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as DSWifiAutoScanActionModel
        // A null ito, or any other Action subtype, skips the copy, so isAutoScanOff keeps the
        // model's default value.
        if (ito is DSWifiAutoScanAction){
            model.isAutoScanOff = ito.isAutoScanOff;
        }
        return model
    }


}
