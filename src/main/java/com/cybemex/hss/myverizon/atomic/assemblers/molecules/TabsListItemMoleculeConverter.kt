/*
 * Converts a tabs list item molecule in two stages. convert maps the style, line and colors onto
 * the model. getModel(jsonObject, transferObject) runs convert first and then reads the raw JSON
 * to build the rows of delegate molecules, the tabs and the nested molecule, each only when its
 * key is present. Both stages use the one DynamicMoleculeConverterUtil held by the instance.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import android.util.Log

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TabsListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TabsListItemMolecule

import java.util.Locale

/**
 * TabsListItemMoleculeConverter
 * Converter to tabs list data class to tabs list model class
 */
open class TabsListItemMoleculeConverter<T : TabsListItemMolecule, M : TabsListItemMoleculeModel> : BaseAtomicConverter<T, M>() {
    val utilConverter = DynamicMoleculeConverterUtil()

    /**
     * The cast is unchecked, so it does not verify that M is actually a plain
     * TabsListItemMoleculeModel.
     */
    override fun getModel(): M {
        @Suppress("UNCHECKED_CAST")
        return TabsListItemMoleculeModel() as M
    }

    override fun convert(transferObject: T?): M {
        val tabsList = super.convert(transferObject) as TabsListItemMoleculeModel
        transferObject?.also { item ->
            try {
                // The style is looked up first and is uppercased with Locale.US, so "plain" is
                // matched as "PLAIN" whatever the device locale. An unknown style makes valueOf
                // throw, and that exception is only logged. It also skips the line and all the
                // color fields that follow.
                tabsList.apply {
                    listItemStyle = ListItemStyle.valueOf(item.style.uppercase(Locale.US))
                    line = LineAtomConverter().convert(item.line)
                    selectedColor = item.selectedColor
                    tabTextColor = item.tabTextColor
                    selectedTabTextColor = item.selectedTabTextColor
                }
            } catch (e: IllegalArgumentException) {
                Log.e("TabsListItemConverter", e.message.toString())
            }
        }
        @Suppress("UNCHECKED_CAST")
        return tabsList as M
    }

    open fun getModel(jsonObject: JsonObject, transferObject: T?): M {
        return convert(transferObject).apply {
            if (jsonObject.has("molecules")) {
                val arrayObject = jsonObject.get("molecules").asJsonArray
                // Each array inside "molecules" becomes one row. Elements that are not objects, or
                // that the helper cannot turn into a delegate, are dropped, so a row can end up
                // shorter than its JSON array or empty.
                molecules = ArrayList<java.util.ArrayList<DelegateModel>>().apply {
                    arrayObject.forEach {
                        val arrayList = ArrayList<DelegateModel>()
                        val itemArray = it.asJsonArray
                        itemArray.forEach { element ->
                            if (element.isJsonObject) {
                                utilConverter.getDelegateModel(
                                    element.asJsonObject
                                )?.also { model ->
                                    with(model.commonPropModel) {
                                        // Only an explicit false is kept; a null or true margin
                                        // setting becomes true.
                                        if (useHorizontalMargins != false)
                                            useHorizontalMargins = true
                                        if (useVerticalMargins != false)
                                            useVerticalMargins = true
                                    }
                                    arrayList.add(model)
                                }
                            }
                        }
                        add(arrayList)
                    }
                }
            }
            // For n tabs the indices 0 to n-1 each produce a TabModel with a converted label and
            // action. With zero tabs the range 0..-1 is empty, so no tabs, style or selected index
            // are set. If the key is present but the transfer object or its tab list is null, a
            // NullPointerException is thrown.
            if (jsonObject.has("tabs")) {
                val tabsModel = TabsListItemMoleculeModel.TabsModel()
                transferObject?.tabs?.tabs?.size?.let {
                    for (i: Int in 0..(it - 1)) {
                        val tabModel = TabsListItemMoleculeModel.TabModel()
                        tabModel.label =
                            LabelAtomConverter().convert(transferObject.tabs!!.tabs!![i].label)
                        tabModel.action = ActionConverter().convertNullableAction(transferObject.tabs!!.tabs!![i].action)
                        tabsModel.tabs?.add(tabModel)
                        // The selected index is converted to Int and stored both on the tabs model
                        // and as the model's selectedTab.
                        transferObject.tabs!!.style?.let { tabsModel.style = it }
                        transferObject.tabs!!.selectedIndex?.let {
                            tabsModel.selectedIndex = transferObject.tabs!!.selectedIndex!!.toInt()
                            selectedTab = transferObject.tabs!!.selectedIndex!!.toInt()
                        }
                    }
                } ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                tabs = tabsModel
            }
            // The single "molecule" object is resolved with getMoleculeDirect, whereas the row
            // elements go through getDelegateModel.
            if (jsonObject.has("molecule")) {
                val moleculeObject = jsonObject.getAsJsonObject("molecule")
                molecule = utilConverter.getMoleculeDirect(moleculeObject)
            }
        }
    }
}
