/*
 * Extends the container converter for card containers, copying card styling and an optional action
 * onto the model produced by the container conversion. getContainerModel is the raw-JSON entry
 * point: it parses the object with the supplier's Gson, runs convert, then attaches the nested
 * molecule. The generic parameters let subclasses reuse this logic with narrower molecule and
 * model types.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTCardContainerMoleculeModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCardContainerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ContainerMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

open class FTCardContainerMoleculeConverter<T : FTCardContainerMolecule, M : FTCardContainerMoleculeModel> : ContainerMoleculeConverter<T, M>() {
    /**
     * The cast to M is unchecked at runtime, so a subclass whose M is a different model class
     * needs to supply its own instance here.
     */
    override fun getModel(): M {
        return FTCardContainerMoleculeModel() as M
    }

    override fun convert(jsonObject: T?): M {

            val model = super.convert(jsonObject) as FTCardContainerMoleculeModel

            // Each field is copied only when present, so absent JSON values keep the model's
            // defaults; a radius of 8 becomes 8.0f.
            jsonObject?.radius?.let {
                model.radius = it.toFloat()
            }
            jsonObject?.cardHeight?.let {
                model.cardHeight = it.toFloat()
            }
            jsonObject?.surface?.let {
                model.surface = it
            }
            jsonObject?.border?.let {
                model.border = it
            }
            jsonObject?.borderColor?.let {
                model.borderColor = it
            }
            jsonObject?.hideArrow?.let {
                model.hideArrow = it
            }
            // The action is built by the molecule factory under the "action" name; a result that
            // is not an ActionModel becomes null instead of throwing.
            if (jsonObject?.action != null) {
                model.action =
                    MoleculeModelFactory.getMoleculeModel("action", null, jsonObject.action) as? ActionModel
            }

        return model as M
    }

    override fun getContainerModel(jsonObject: JsonObject): FTCardContainerMoleculeModel {
        // The JSON is always parsed as FTCardContainerMolecule, whatever T is, and then cast to T
        // before conversion.
        val model = this.convert(FTModelSupplier.GSON().fromJson(jsonObject, FTCardContainerMolecule::class.java) as T)
        // The nested molecule is taken from the raw JSON through utilConverter and set after
        // convert returns.
        model.molecule = utilConverter.getMolecule(jsonObject)

        return model
    }
}
