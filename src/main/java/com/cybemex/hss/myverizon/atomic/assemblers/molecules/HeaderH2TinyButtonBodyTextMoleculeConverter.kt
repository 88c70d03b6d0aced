/*
 * Converts an H2 header with body text and a tiny button. After the header base conversion it adds
 * the headline-and-body part and converts tinyButton into the model's button.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2TinyButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderH2TinyButtonBodyTextMolecule

open class HeaderH2TinyButtonBodyTextMoleculeConverter : HeaderBaseMoleculeConverter<HeaderH2TinyButtonBodyTextMolecule, HeaderH2TinyButtonBodyTextMoleculeModel>() {
    override fun getModel() = HeaderH2TinyButtonBodyTextMoleculeModel()

    override fun convert(transferObject: HeaderH2TinyButtonBodyTextMolecule?): HeaderH2TinyButtonBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
            model.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.tinyButton)

            // TINY is only a default: a size already set by the button conversion is kept. If
            // there is no button at all, the null-checked calls do nothing.
            if (model.button?.size == null) {
                model.button?.size = ButtonSize.TINY.toString()
            }
        }
        return model
    }
}
