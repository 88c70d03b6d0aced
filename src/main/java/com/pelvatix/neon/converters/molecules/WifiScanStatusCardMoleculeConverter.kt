/*
 * Builds a Wi-Fi scan status card model from a TopLabelBadgesBottomImageLabelMolecule. It converts
 * the top image, top label, two badges, image label and image button one at a time with separate
 * converters. There is no null guard, so all six fields are always assigned, and when the source
 * is null each converter receives null.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.molecules.FTImageLabelMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLabelAtomConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.neon.models.molecules.WifiScanStatusCardMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.TopLabelBadgesBottomImageLabelMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter

class WifiScanStatusCardMoleculeConverter : BaseAtomicConverter<TopLabelBadgesBottomImageLabelMolecule, WifiScanStatusCardMoleculeModel>() {

    override fun convert(transferObject: TopLabelBadgesBottomImageLabelMolecule?): WifiScanStatusCardMoleculeModel {
        val alertMoleculeModel = super.convert(transferObject)
        // The source's topLabel is stored under the model's headlineTitle.
        alertMoleculeModel.topImage = ImageAtomConverter().convert(transferObject?.topImage)
        alertMoleculeModel.headlineTitle = LabelAtomConverter().convert(transferObject?.topLabel)
        // Both badges use the fintech label converter, and each result is cast to
        // FTLabelAtomModel.
        alertMoleculeModel.badgeOne = FTLabelAtomConverter().convert(transferObject?.badgeOne) as FTLabelAtomModel
        alertMoleculeModel.badgeTwo = FTLabelAtomConverter().convert(transferObject?.badgeTwo) as FTLabelAtomModel
        alertMoleculeModel.imageLabel = FTImageLabelMoleculeConverter().convert(transferObject?.imageLabel)
        alertMoleculeModel.imageButton = ImageButtonMoleculeConverter().convert(transferObject?.imageButton)

        return alertMoleculeModel
    }
    /**
     * Returns a new, empty model on each call.
     */
    override fun getModel(): WifiScanStatusCardMoleculeModel {
        return WifiScanStatusCardMoleculeModel()
    }
}
