/*
 * Extends the navigation image button conversion for a search nav item. The base fills the button
 * fields into a SearchNavItemModel, and this converter adds the cancel-search icon and the
 * cancel-search action built through MoleculeModelFactory.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.SearchNavItemModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.SearchNavItem
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NavigationImageButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationImageButtonAtom

class SearchNavItemConverter : NavigationImageButtonAtomConverter() {
    /**
     * The base convert's result is cast to SearchNavItemModel below, which matches the type
     * returned here.
     */
    override fun getModel(): SearchNavItemModel {
        return SearchNavItemModel()
    }


    override fun convert(transferObject: NavigationImageButtonAtom?): NavigationImageButtonAtomModel {
        val model: NavigationImageButtonAtomModel = super.convert(transferObject)
        transferObject?.apply {
            val searchNavItemModel = model as com.pelvatix.fintech.atomic.models.molecules.SearchNavItemModel
            (this as SearchNavItem).apply navItem@{
                searchNavItemModel.apply {
                    cancelSearchIcon = this@navItem.cancelSearchIcon
                    cancelSearchAction = MoleculeModelFactory.getMoleculeModel("action",
                        transferObject = this@navItem.cancelSearchAction) as? ActionModel
                }
            }
        }
        return model
    }
}
