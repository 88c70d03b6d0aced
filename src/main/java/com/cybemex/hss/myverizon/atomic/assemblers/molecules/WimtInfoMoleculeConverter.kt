/*
 * Converts a WimtInfoMolecule into a WimtInfoMoleculeModel. The information block, info icon and
 * progress view are each handed to their own converter. Corner radius, inverted and background
 * color are copied directly. Null input returns the model from the base converter without changes.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.WimtInfoMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.WimtInfoMolecule

class WimtInfoMoleculeConverter :
    BaseAtomicConverter<WimtInfoMolecule, WimtInfoMoleculeModel>() {
    override fun getModel() = WimtInfoMoleculeModel()

    override fun convert(transferObject: WimtInfoMolecule?): WimtInfoMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model.information = TitleLockupMoleculeConverter().convert(to.information)
            model.infoIcon = ImageAtomConverter().convert(to.infoIcon)
            model.progressView = ProgressBarAtomConverter().convert(to.progressView)
            model.cornerRadius = to.cornerRadius
            model.inverted = to.inverted
            model.backgroundColor = to.backgroundColor
        }

        return model
    }
}
