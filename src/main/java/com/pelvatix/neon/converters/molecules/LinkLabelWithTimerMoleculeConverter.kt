/*
 * Converts a LinkLabelWithTimerMolecule. The link and label pass through their converters, while
 * elapseTime and the isDynamicTimerLabel flag are copied straight from the transfer object without
 * any check.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.LinkLabelWithTimerMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.LinkLabelWithTimerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class LinkLabelWithTimerMoleculeConverter :
    BaseAtomicConverter<LinkLabelWithTimerMolecule, LinkLabelWithTimerMoleculeModel>() {

    override fun convert(transferObject: LinkLabelWithTimerMolecule?): LinkLabelWithTimerMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transfer object none of these four fields is assigned, so the model keeps
        // whatever the base conversion produced.
        transferObject?.let {
            model.elapseTime = it.elapseTime
            model.link = LinkAtomConverter().convert(it.link)
            model.label = LabelAtomConverter().convert(it.label)
            model.isDynamicTimerLabel = it.isDynamicTimerLabel
        }
        return model
    }

    override fun getModel(): LinkLabelWithTimerMoleculeModel {
        return LinkLabelWithTimerMoleculeModel()
    }
}
