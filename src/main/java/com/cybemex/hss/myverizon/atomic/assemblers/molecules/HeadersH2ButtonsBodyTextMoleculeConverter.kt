/*
 * Converts an H2 header with body text and buttons. After the base header conversion, the
 * headline-body part goes through the headline-body converter and the button pair through the
 * two-button converter. With a null input, neither field is set and the base result comes back
 * unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2ButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2ButtonsBodyTextMolecule

class HeadersH2ButtonsBodyTextMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH2ButtonsBodyTextMolecule, HeadersH2ButtonsBodyTextMoleculeModel>() {
    override fun convert(transferObject: HeadersH2ButtonsBodyTextMolecule?): HeadersH2ButtonsBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            model.buttons = TwoButtonMoleculeConverter().convert(molecule.buttons)
        }
        return model
    }

    override fun getModel(): HeadersH2ButtonsBodyTextMoleculeModel {
        return HeadersH2ButtonsBodyTextMoleculeModel()
    }
}
