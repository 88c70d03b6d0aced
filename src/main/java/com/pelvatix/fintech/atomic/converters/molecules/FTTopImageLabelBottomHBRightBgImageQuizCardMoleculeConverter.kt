/*
 * Builds the quiz variant of the image card model, with the same parts as the plain card: a top
 * image, a label, a headline-body block, an arrow image button and a background image.
 * getContainerModel deserialises the JSON with the supplier's Gson, converts it, and then sets
 * molecule from the same JSON. convert adds each present part to the result of the parent card
 * container converter.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter

open class FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeConverter :
    FTCardContainerMoleculeConverter<FTTopImageLabelBottomHBRightBgImageQuizCardMolecule, FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel>() {

    override fun getContainerModel(jsonObject: JsonObject): FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel {
        // Parsing, conversion and the molecule assignment happen in this order, so molecule
        // reflects the raw JSON even if convert had set one.
        return convert(
            FTModelSupplier.GSON().fromJson(
                jsonObject, FTTopImageLabelBottomHBRightBgImageQuizCardMolecule::class.java
            )
        ).apply {
            molecule = utilConverter.getMolecule(jsonObject)
        }
    }

    override fun convert(transferObject: FTTopImageLabelBottomHBRightBgImageQuizCardMolecule?): FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        // Every part is guarded by let, so absent fields leave the model's defaults. Here the top
        // image field is named topImage, where the plain card uses image.
        transferObject?.topImage?.let {
            moleculeModel.topImage = ImageAtomConverter().convert(it)
        }

        transferObject?.arrowImage?.let {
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

    override fun getModel(): FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel = FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel()
}
