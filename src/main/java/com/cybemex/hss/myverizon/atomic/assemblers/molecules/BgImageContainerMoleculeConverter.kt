/*
 * Converts background-image container molecules. convert adds the image atom on top of the
 * container conversion. getContainerModel parses raw JSON, converts it, then resolves the inner
 * molecule and copies the container's alignment onto it. Generic type parameters let subclasses
 * reuse this path with their own transfer and model types; getModel's unchecked cast relies on
 * those subclasses overriding it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BgImageContainerMolecule

open class BgImageContainerMoleculeConverter<T : BgImageContainerMolecule, U : BgImageContainerMoleculeModel> :
    ContainerMoleculeConverter<T, U>() {
    @Suppress("UNCHECKED_CAST")
    override fun getModel(): U {
        return BgImageContainerMoleculeModel() as U
    }

    override fun convert(transferObject: T?): U {
        val model = super.convert(transferObject)
        if (transferObject != null) {
            model.image = ImageAtomConverter().convert(transferObject.image)
        }
        return model
    }

    @Suppress("UNCHECKED_CAST")
    override fun getContainerModel(jsonObject: JsonObject): U {
        
        // Gson builds a plain BgImageContainerMolecule and the cast to T is unchecked, so fields
        // that only a subclass transfer type declares are not filled by this parse.
        val transferObject = MoleculeModelFactory.GSON.fromJson(jsonObject, BgImageContainerMolecule::class.java) as T
        
        val model = convert(transferObject)

        val submodel = utilConverter.getMolecule(jsonObject)
        
        // The inner molecule takes over the container's alignment
        if (submodel != null) {
            submodel.commonPropModel.verticalAlignment = model.commonPropModel.verticalAlignment
            submodel.commonPropModel.horizontalAlignment = model.commonPropModel.horizontalAlignment
        }

        model.molecule = submodel


        return model
    }
}
