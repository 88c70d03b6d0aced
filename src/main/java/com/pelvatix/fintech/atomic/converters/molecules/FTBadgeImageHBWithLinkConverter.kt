/*
 * Turns a FTBadgeImageHBWithLinkMolecule into its model by letting the base converter build the
 * model and then filling two nested parts, each through its own converter: the image through
 * FTBadgeImageWithRoundBgConverter and the headline-body-link through
 * ListOneColumnFullWidthTextAllTextLinkMoleculeConverter.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageHBWithLinkMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeImageHBWithLinkMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeConverter

class FTBadgeImageHBWithLinkConverter : BaseAtomicConverter<FTBadgeImageHBWithLinkMolecule, FTBadgeImageHBWithLinkMoleculeModel>() {


    override fun getModel(): FTBadgeImageHBWithLinkMoleculeModel {

        return FTBadgeImageHBWithLinkMoleculeModel()
    }

    override fun convert(jsonObject: FTBadgeImageHBWithLinkMolecule?): FTBadgeImageHBWithLinkMoleculeModel {
        val model = super.convert(jsonObject)

        // With a null input both nested fields keep whatever the base conversion left, and a fresh
        // converter instance is made for each part on every call, so no converter state is shared
        // between conversions.
        jsonObject?.let {
            model.image = FTBadgeImageWithRoundBgConverter().convert(jsonObject.image)
            model.headlineBodyLink =
                ListOneColumnFullWidthTextAllTextLinkMoleculeConverter().convert(jsonObject.headlineBodyLink)
        }

        return model
    }
}
