/*
 * Fills a show-copy label model from its transfer object. The type is copied, the headline body,
 * copy button and link are converted with shared atomic converters, and the tag is converted with
 * FTLabelAtomConverter. Nothing beyond the base model is set for a null transfer object.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTShowCopyLabelSecureMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTShowCopyLabelSecureMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter

class FTShowCopyLabelSecureMoleculeConverter: BaseAtomicConverter<FTShowCopyLabelSecureMolecule, FTShowCopyLabelSecureMoleculeModel>() {

    override fun getModel(): FTShowCopyLabelSecureMoleculeModel {
        return FTShowCopyLabelSecureMoleculeModel()
    }

    override fun convert(transferObject: FTShowCopyLabelSecureMolecule?): FTShowCopyLabelSecureMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { ftShowCopyLabel ->
            model.type = ftShowCopyLabel.type
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(ftShowCopyLabel.headlineBody)
            model.copyButton = ImageButtonMoleculeConverter().convert(ftShowCopyLabel.copyButton)
            model.linkButton = LinkAtomConverter().convert(ftShowCopyLabel.linkButton)
            // The hard cast throws if the converter returns null or anything other than an
            // FTLabelAtomModel, unlike the nullable conversions above it.
            model.tag = FTLabelAtomConverter().convert(ftShowCopyLabel.tag) as FTLabelAtomModel
        }
        return model
    }
}
