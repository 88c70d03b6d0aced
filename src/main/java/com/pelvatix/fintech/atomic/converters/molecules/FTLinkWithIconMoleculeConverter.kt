/*
 * Runs the stock external link conversion, then sets a fixed caret image name, but only when the
 * result has an image atom model.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ExternalLinkMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

class FTLinkWithIconMoleculeConverter : ExternalLinkMoleculeConverter() {
    override fun convert(transferObject: ButtonAtom?): ExternalLinkMoleculeModel {
        val transfer = super.convert(transferObject)
        transfer.imageAtomModel?.image = "ic_down_caret_blk"
        return transfer
    }
}
