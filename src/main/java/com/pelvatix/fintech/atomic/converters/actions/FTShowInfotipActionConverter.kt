/*
 * Converts an FTShowInfotipAction into its model and turns the attached molecule into a molecule
 * model. To do this it serializes the molecule with the supplier's Gson instance, reparses it as a
 * JsonObject and hands that to DynamicMoleculeConverterUtil. Parse or conversion failures are
 * logged and swallowed, so the action model is still returned without a molecule.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.google.gson.JsonParser
import com.pelvatix.fintech.atomic.models.actions.FTShowInfotipActionModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.actions.FTShowInfotipAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

import timber.log.Timber

class FTShowInfotipActionConverter : ActionConverter() {

    /**
     * A single utility instance is created per converter and reused across convert calls.
     */
    private val utilConverter = DynamicMoleculeConverterUtil()

    override fun getModel(): ActionModel = FTShowInfotipActionModel()
    override fun getTransformObject(): Class<Action> = FTShowInfotipAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTShowInfotipActionModel
        if(transferObject is FTShowInfotipAction){
            val molecule = transferObject.molecule
            if(molecule !=null) {
                try {
                    // The round trip through a JSON string gives getMoleculeDirect a JsonObject
                    // whatever type the molecule field holds. asJsonObject throws if the
                    // serialized value is not a JSON object.
                    val jsonObject = JsonParser.parseString(FTModelSupplier.GSON().toJson(molecule))
                        .asJsonObject
                    model.molecule = utilConverter.getMoleculeDirect(jsonObject)
                }catch (e: Exception){
                    Timber.d("Failed to parsed InfoTip Action molecule")
                }
            }
        }
        return  model
    }
}
