/*
 * Turns tab transfer objects into tab models by reusing the label conversion and then copying the
 * title. The list overload converts each element in order and returns a new mutable list, which is
 * empty when the input is null.
 */
package com.pelvatix.fintech.atomic.converters.tabs

import com.pelvatix.fintech.atomic.models.tabs.TabMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.tabs.TabMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter

class TabMoleculeConverter : LabelAtomConverter() {


    fun convert(transferObjects: List<TabMolecule>?): List<TabMoleculeModel> {

        val tabsList = mutableListOf<TabMoleculeModel>()
        // A separate converter instance does the per-item work, and each item is passed to the
        // single-object overload.
        val tabConverter = TabMoleculeConverter()
        transferObjects?.forEach { tabTO ->
            tabsList.add(tabConverter.convert(tabTO))
        }
        return tabsList

    }

    override fun getModel(): TabMoleculeModel {
        return TabMoleculeModel()
    }

    fun convert(transferObject: TabMolecule): TabMoleculeModel {
        val model = super.convert(transferObject)

        // The cast only succeeds if the model from super.convert is a TabMoleculeModel.
        return (model as TabMoleculeModel).apply {

            title = transferObject.title
        }
    }
}
