/*
 * Converts an H2 header with body text and no buttons. The header base handles the container
 * fields and the line, and this converter adds only the headline-and-body part through
 * HeadlineBodyMoleculeConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderH2NoButtonsBodyTextMolecule

open class HeaderH2NoButtonsBodyTextMoleculeConverter : HeaderBaseMoleculeConverter<HeaderH2NoButtonsBodyTextMolecule, HeaderH2NoButtonsBodyTextMoleculeModel>() {
    override fun getModel() = HeaderH2NoButtonsBodyTextMoleculeModel()

    override fun convert(transferObject: HeaderH2NoButtonsBodyTextMolecule?): HeaderH2NoButtonsBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)

        }
        return model
    }
    
}
