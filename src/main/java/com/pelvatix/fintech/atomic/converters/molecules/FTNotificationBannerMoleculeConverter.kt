/*
 * Produces a notification banner model from the base conversion. For a non-null transfer object it
 * copies the left image, body label and right label across unchanged, with no child conversion. A
 * null input returns the base model with those three fields untouched.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FtNotificationBannerMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationBannerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTNotificationBannerMoleculeConverter :
    BaseAtomicConverter<FTNotificationBannerMolecule, FtNotificationBannerMoleculeModel>() {

    override fun convert(transferObject: FTNotificationBannerMolecule?): FtNotificationBannerMoleculeModel {
        val ftNotificationBannerMoleculeModel = super.convert(transferObject)
        transferObject?.let {
            ftNotificationBannerMoleculeModel.verizonLeftImage = it.verizonLeftImage
            ftNotificationBannerMoleculeModel.bodyLabel = it.bodyLabel
            ftNotificationBannerMoleculeModel.rightLabel = it.rightLabel
        }
        return ftNotificationBannerMoleculeModel
    }

    override fun getModel() = FtNotificationBannerMoleculeModel()
}
