/*
 * Builds a card model with an image, a label, a headline-body block, an arrow image button and a
 * background image. getContainerModel parses the JSON into the transfer object with the supplier's
 * Gson, runs it through convert, and then sets molecule from the same JSON via utilConverter.
 * convert fills the parent converter's result, converting each part only when it is present.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopImageLabelBottomHBRightBgImageCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter

open class FTTopImageLabelBottomHBRightBgImageCardMoleculeConverter :
    FTCardContainerMoleculeConverter<FTTopImageLabelBottomHBRightBgImageCardMolecule, FTTopImageLabelBottomHBRightBgImageCardMoleculeModel>() {

    override fun getContainerModel(jsonObject: JsonObject): FTTopImageLabelBottomHBRightBgImageCardMoleculeModel {
        // molecule is set in apply after convert returns, so the value read from the raw JSON
        // replaces any molecule that convert left on the model.
        return convert(FTModelSupplier.GSON().fromJson(jsonObject, FTTopImageLabelBottomHBRightBgImageCardMolecule::class.java)).apply { molecule = utilConverter.getMolecule(jsonObject) }
    }

    override fun convert(transferObject: FTTopImageLabelBottomHBRightBgImageCardMolecule?): FTTopImageLabelBottomHBRightBgImageCardMoleculeModel {
        // The parent FTCardContainerMoleculeConverter's convert runs first, and the fields below
        // are then layered onto its result.
        val moleculeModel = super.convert(transferObject)

        transferObject?.image?.let {
            moleculeModel.image = ImageAtomConverter().convert(it)
        }

        transferObject?.arrowImage?.let {
            // The arrow is converted as an image button molecule, unlike the two plain image
            // atoms.
            moleculeModel.arrowImage = ImageButtonMoleculeConverter().convert(it)
        }

        transferObject?.bgImage?.let {
            moleculeModel.bgImage = ImageAtomConverter().convert(it)
        }

        transferObject?.headlineBody?.let {
            moleculeModel.headlineBody = HeadlineBodyMoleculeConverter().convert(it)
        }

        transferObject?.label?.let {
            moleculeModel.label = LabelAtomConverter().convert(it)
        }
        return moleculeModel
    }

    override fun getModel(): FTTopImageLabelBottomHBRightBgImageCardMoleculeModel = FTTopImageLabelBottomHBRightBgImageCardMoleculeModel()
}
