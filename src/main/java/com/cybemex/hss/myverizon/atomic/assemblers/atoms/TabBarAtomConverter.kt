/*
 * Builds a tab bar model by copying the selected tab, both colors and the refresh flag, then
 * converting each tab item with TabItemAtomConverter. A second pass over the converted tabs
 * decides whether labels are shown.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabItemAtom
import com.cybemex.hss.myverizon.atomic.models.atoms.TabItemAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TabBarAtom

open class TabBarAtomConverter : BaseAtomicConverter<TabBarAtom, TabBarAtomModel>() {


    override fun getModel(): TabBarAtomModel {
        return TabBarAtomModel()
    }

    override fun convert(transferObject: TabBarAtom?): TabBarAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                m.selectedTab = to.selectedTab
                m.selectedColor = to.selectedColor
                m.unSelectedColor = to.unselectedColor
                m.refresh = to.refresh
                // Each tab gets a fresh converter, and tabs are appended in payload order.
                var tabs = mutableListOf<TabItemAtomModel>()
                to.tabs.forEach {
                    val tab = TabItemAtomConverter().convert(it)
                    tab?.let {
                        tabs.add(it)
                    }
                }
                // The flag is only ever set to false here, never back to true. One untitled tab
                // hides labels for the whole bar, so titles ["Home", ""] give false. Otherwise the
                // model's own default stands.
                tabs.forEach {
                    if (it.title.isNullOrEmpty()) {
                        m.shouldShowLabels = false
                    }
                }
                m.tabs = tabs
            }
        }

        return model
    }
}
