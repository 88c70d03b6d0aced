/*
 * Converts an H2 header with a caret link. The base header conversion yields the model, then the
 * headline-body part and the caret link are each converted by their own converters. A null input
 * leaves both fields untouched.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2CaretLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2CaretLinkMolecule

class HeadersH2CaretLinkMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH2CaretLinkMolecule, HeadersH2CaretLinkMoleculeModel>() {
    override fun convert(transferObject: HeadersH2CaretLinkMolecule?): HeadersH2CaretLinkMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            model.caretLink = CaretLinkMoleculeConverter().convert(molecule.caretLink)
        }
        return model
    }

    override fun getModel(): HeadersH2CaretLinkMoleculeModel {
        return HeadersH2CaretLinkMoleculeModel()
    }
}
