/*
 * Converts a LeftRightLabelLinkMolecule. The select-all and deselect-all links go through the link
 * converter, and the count label goes through the label converter. The initial selected count is
 * copied directly, and the label's text is also kept as textToAppend.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.LeftRightLabelLinkMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.LeftRightLabelLinkMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class LeftRightLabelLinkMoleculeConverter :
    BaseAtomicConverter<LeftRightLabelLinkMolecule, LeftRightLabelLinkMoleculeModel>() {

    override fun convert(transferObject: LeftRightLabelLinkMolecule?): LeftRightLabelLinkMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.selectAllLink = LinkAtomConverter().convert(it.selectAllLink)
            model.deSelectAllLink = LinkAtomConverter().convert(it.deSelectAllLink)
            model.selectedCountText = LabelAtomConverter().convert(it.selectedCountText)
            model.initialSelectedCount = it.initialSelectedCount
            // This reads the label that was already converted, so it must stay after
            // selectedCountText is assigned. textToAppend becomes that label's text, or null when
            // the label or its text is null.
            model.textToAppend = model.selectedCountText?.text
        }
        return model
    }

    override fun getModel(): LeftRightLabelLinkMoleculeModel {
        return LeftRightLabelLinkMoleculeModel()
    }
}
