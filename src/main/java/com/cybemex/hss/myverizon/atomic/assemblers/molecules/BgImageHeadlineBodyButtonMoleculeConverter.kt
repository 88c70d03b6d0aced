/*
 * Converts a background-image molecule that holds a headline-body block, an image and a button
 * into its model. Each nested part is built by its own converter after the base converter fills
 * the shared fields. Defaults cover what the payload omits: a centerCrop content mode for the
 * image and a TINY size for the button.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.ImageScaleType
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageHeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BgImageHeadlineBodyButtonMolecule

open class BgImageHeadlineBodyButtonMoleculeConverter :
    BaseAtomicConverter<BgImageHeadlineBodyButtonMolecule, BgImageHeadlineBodyButtonMoleculeModel>() {
    override fun getModel(): BgImageHeadlineBodyButtonMoleculeModel {
        return BgImageHeadlineBodyButtonMoleculeModel()
    }

    override fun convert(transferObject: BgImageHeadlineBodyButtonMolecule?): BgImageHeadlineBodyButtonMoleculeModel {
        val model = super.convert(transferObject)
        if (transferObject != null) {
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
            model.image = ImageAtomConverter().convert(transferObject.image)
            // This default applies only when an image model was produced; the safe call skips it
            // if the image conversion gave null.
            if (model.image?.contentMode == null) {
                model.image?.contentMode = ImageScaleType.centerCrop.toString()
            }
            model.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.button)
            // TINY is used only when no size came through the button conversion; an explicit size
            // is kept.
            if (model.button?.size == null) {
                model.button?.size = ButtonSize.TINY.toString()
            }
        }
        return model
    }
}
