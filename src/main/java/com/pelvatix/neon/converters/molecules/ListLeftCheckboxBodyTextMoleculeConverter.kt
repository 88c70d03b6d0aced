/*
 * Converts a checkbox alert row transfer object into ListLeftCheckboxBodyTextMoleculeModel,
 * building the checkbox, headline/body and timestamp with the shared atom converters and copying
 * the alert ID and padding.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.pelvatix.neon.models.molecules.ListLeftCheckboxBodyTextMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.ListLeftCheckboxBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel

/**
 * Converts an alert row; an unknown vertical alignment keeps the model's default (center).
 */
class ListLeftCheckboxBodyTextMoleculeConverter :
    BaseAtomicConverter<ListLeftCheckboxBodyTextMolecule, ListLeftCheckboxBodyTextMoleculeModel>() {

    override fun convert(transferObject: ListLeftCheckboxBodyTextMolecule?): ListLeftCheckboxBodyTextMoleculeModel {
        // The let below skips everything when transferObject is null, returning the model from
        // super.convert unchanged.
        val model = super.convert(transferObject)
        transferObject?.let {
            model.alertID = it.alertID
            // as? leaves chekbox null if CheckboxAtomConverter returns another model type.
            model.chekbox = CheckboxAtomConverter().convert(it.checkbox) as? CheckboxAtomModel
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            // The string is matched against FTVerticalAlignment constant names exactly and
            // case-sensitively; a null value never matches, so only a spelled-out constant name
            // replaces the default.
            FTVerticalAlignment.values().firstOrNull { v -> v.name == it.roundImageVerticalAlignment }
                ?.let { alignment -> model.roundImageVerticalAlignment = alignment }
            model.padding = it.padding
            model.timestamp = LabelAtomConverter().convert(it.timestamp)
        }
        return model
    }

    override fun getModel(): ListLeftCheckboxBodyTextMoleculeModel {
        return ListLeftCheckboxBodyTextMoleculeModel()
    }
}
