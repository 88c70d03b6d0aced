/*
 * Converts a container molecule that pairs a rounded-image headline body with a generic child
 * molecule. getContainerModel parses the JSON into a transfer object with the FTModelSupplier Gson
 * and runs convert on it. It then sets the child molecule from the same JSON through
 * utilConverter. convert itself fills the headline body and two flags.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTRoundImageHBBottomGenericMoleculeModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTRoundImageHBBottomGenericMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ContainerMoleculeConverter

open class FTRoundImageHBBottomGenericMoleculeConverter : ContainerMoleculeConverter<FTRoundImageHBBottomGenericMolecule,FTRoundImageHBBottomGenericMoleculeModel>() {
    override fun getContainerModel(jsonObject: JsonObject): FTRoundImageHBBottomGenericMoleculeModel {
        val model = convert(FTModelSupplier.GSON().fromJson(jsonObject, FTRoundImageHBBottomGenericMolecule::class.java))
        model.molecule = utilConverter.getMolecule(jsonObject)
        return model
    }

    override fun convert(transferObject: FTRoundImageHBBottomGenericMolecule?): FTRoundImageHBBottomGenericMoleculeModel {
        val model = super.convert(transferObject)
        // Unlike the flags, the headline body is converted even when the transfer object is null,
        // in which case null is passed to that converter.
        model.roundHeadlineBody = FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule, com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel>().convert(transferObject?.roundHeadlineBody)
        // Both flags default to false when the transfer object or the value is null.
        model.alignMoleculeToLeft = transferObject?.alignMoleculeToLeft ?: false
        model.hideArrow = transferObject?.hideArrow ?: false
        return model
    }

    override fun getModel(): FTRoundImageHBBottomGenericMoleculeModel {
        return FTRoundImageHBBottomGenericMoleculeModel()
    }

}
