/*
 * Builds a tab layout model from its transfer object. convert fills the base result with the tabs,
 * the selected tab and an optional style. convertTabs turns each tab entry into an FTTabModel made
 * of a converted label, an action model, the refresh value and a converted badge, and appends it
 * through addTab in list order.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorConverter
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTabLayoutMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class FTTabLayoutMoleculeConverter :
    BaseAtomicConverter<FTTabLayoutMolecule, FTTabLayoutMoleculeModel>() {
    override fun getModel(): FTTabLayoutMoleculeModel = FTTabLayoutMoleculeModel()

    override fun convert(transferObject: FTTabLayoutMolecule?): FTTabLayoutMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        if (transferObject != null) {

            convertTabs(transferObject.tabs, moleculeModel)
            // selectedTab is copied unchanged, and nothing here checks it against the number of
            // tabs added.
            moleculeModel.selectedTab = transferObject.selectedTab

            // A null style leaves whatever style the model already holds.
            transferObject.style?.let {
                moleculeModel.style = it
            }
        }

        return moleculeModel
    }

    /**
     * A null tabs list adds nothing. Both converters are created once and reused for every tab.
     */
    fun convertTabs(
        tabs: List<FTTabLayoutMolecule.Tab>?,
        model: FTTabLayoutMoleculeModel
    ) {
        val labelAtomConverter = LabelAtomConverter()
        val tabsConverter = FTBadgeIndicatorConverter()

        tabs?.forEach {
            model.addTab(
                FTTabModel(
                    labelAtomConverter.convert(it.label),
                    MoleculeModelFactory.getMoleculeModel(
                        "action",
                        null,
                        it.action
                    ) as ActionModel,
                    it.refresh, tabsConverter.convert(it.badge)
                )
            )
        }
    }

}
