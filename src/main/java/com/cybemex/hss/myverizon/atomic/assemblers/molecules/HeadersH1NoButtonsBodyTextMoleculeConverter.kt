/*
 * Converts a no-buttons H1 header. The base header converter builds the model, then the
 * headline-body part is filled in and given the landing-header style when no style came through.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH1NoButtonsBodyTextMolecule

class HeadersH1NoButtonsBodyTextMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH1NoButtonsBodyTextMolecule, HeadersH1NoButtonsBodyTextMoleculeModel>() {

    override fun convert(transferObject: HeadersH1NoButtonsBodyTextMolecule?): HeadersH1NoButtonsBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            // Only a missing style is replaced, and an explicit style from the headline-body
            // conversion is kept. If headlineBody is null, both safe calls do nothing.
            if (model.headlineBody?.style == null) {
                model.headlineBody?.style = HeadLineBodyStyle.LANDINGHEADER.toString()
            }
        }
        return model
    }

    override fun getModel(): HeadersH1NoButtonsBodyTextMoleculeModel {
        return HeadersH1NoButtonsBodyTextMoleculeModel()
    }
}
