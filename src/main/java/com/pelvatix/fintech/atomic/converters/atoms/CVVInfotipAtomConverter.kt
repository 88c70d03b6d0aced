/*
 * Builds the CVV info-tip model by letting the base converter create it, then copies the two
 * texts, the two images and the close text straight across, nulls included.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.CVVInfotipAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.CVVInfotipAtom
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class CVVInfotipAtomConverter : BaseAtomicConverter<CVVInfotipAtom, CVVInfotipAtomModel>() {

    override fun convert(transferObject: CVVInfotipAtom?): CVVInfotipAtomModel {
        var model = super.convert(transferObject) as CVVInfotipAtomModel
        // A null transfer object fails this cast, after the base conversion has already run.
        transferObject as CVVInfotipAtom
        model.leftText = transferObject.leftText
        model.rightText = transferObject.rightText
        model.leftImage = transferObject.leftImage
        model.rightImage = transferObject.rightImage
        model.closeText = transferObject.closeText



        return model
    }

    override fun getModel(): CVVInfotipAtomModel {
        return CVVInfotipAtomModel()
    }

}
