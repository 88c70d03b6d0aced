/*
 * Converts an H2 header with a plain link. After the base header conversion, the headline-body
 * part is built by the headline-body converter and the link by the link atom converter. A null
 * input returns the base result unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2LinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2LinkMolecule

class HeadersH2LinkMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH2LinkMolecule, HeadersH2LinkMoleculeModel>() {
    override fun convert(transferObject: HeadersH2LinkMolecule?): HeadersH2LinkMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            model.link = LinkAtomConverter().convert(molecule.link)
        }
        return model
    }

    override fun getModel(): HeadersH2LinkMoleculeModel {
        return HeadersH2LinkMoleculeModel()
    }

}
