/*
 * Converts a tab item into a TabItemAtomModel. It defaults the molecule name to "tabItem" when the
 * base result left it null, turns a null title into an empty string, and builds the action through
 * MoleculeModelFactory under the "action" key.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabItemAtom
import com.cybemex.hss.myverizon.atomic.models.atoms.TabItemAtomModel

open class TabItemAtomConverter : BaseAtomicConverter<TabItemAtom, TabItemAtomModel>() {

    override fun getModel(): TabItemAtomModel {
        return TabItemAtomModel()
    }

    override fun convert(transferObject: TabItemAtom?): TabItemAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                if (m.moleculeName == null) {
                    m.moleculeName = "tabItem"
                }
                // A null title becomes "". TabBarAtomConverter treats that as untitled, because it
                // checks isNullOrEmpty.
                m.title = to.title ?: ""
                m.image = to.image
                // If the factory result is not an ActionModel, the safe cast stores null.
                m.actionModel = MoleculeModelFactory.getMoleculeModel("action", null, to.action) as? ActionModel
                m.accessibilityText = to.accessibilityText
            }
        }

        return model
    }
}
