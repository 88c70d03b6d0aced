/*
 * Maps a ListStoreLocatorMolecule transfer object onto its view model. A badge, three stacked left
 * labels and a right label go through atom converters, and the action goes through
 * MoleculeModelFactory under the "action" key. The four labels are then passed to
 * ViewHelper.assignHeroFromLabelAtomModels.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BadgeAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListStoreLocatorMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListStoreLocatorMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class ListStoreLocatorMoleculeConverter :
    BaseAtomicConverter<ListStoreLocatorMolecule, ListStoreLocatorMoleculeModel>() {
    override fun getModel(): ListStoreLocatorMoleculeModel = ListStoreLocatorMoleculeModel()

    override fun convert(transferObject: ListStoreLocatorMolecule?): ListStoreLocatorMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.badge = BadgeAtomConverter().convert(this.badge)
            model.leftHeadline = LabelAtomConverter().convert(this.leftHeadline)
            model.leftBody = LabelAtomConverter().convert(this.leftBody)
            model.leftSubBody = LabelAtomConverter().convert(this.leftSubBody)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
            // The factory result must be a non-null ActionModel, because the cast throws for null
            // or for any other type.
            model.action = MoleculeModelFactory.getMoleculeModel("action", null, this.action) as ActionModel

        }
        // This sits outside the apply block, so it also runs for a null transfer object. In that
        // case it receives whatever label fields the base model holds.
        ViewHelper.assignHeroFromLabelAtomModels(model.leftHeadline,model.leftBody,model.leftSubBody,model.rightLabel)
        return model
    }
}
