/*
 * Builds a TabLayoutAtomModel in two passes. Gson first maps the JSON onto a TabLayoutAtom
 * transfer object. convert then copies the base fields, selectedColor and isSticky. Pages are
 * built afterward from the raw "pages" array, because each page becomes a MoleculesModel with an
 * optional title and molecule list.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.MoleculesModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TabLayoutAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TabLayoutAtom

open class TabLayoutAtomConverter : BaseAtomicConverter<TabLayoutAtom, TabLayoutAtomModel>() {

    private val utilConverter = DynamicMoleculeConverterUtil()
    override fun convert(transferObject: TabLayoutAtom?): TabLayoutAtomModel {
        // The base convert fills the shared fields on the model; the TabLayout-specific fields are
        // added after it.
        val model = super.convert(transferObject)
        // A null transfer object leaves selectedColor and isSticky at the model's defaults.
        if (transferObject != null) {
            model.selectedColor = transferObject.selectedColor
            model.isSticky = transferObject.isSticky
        }
        return model
    }

    override fun getModel(): TabLayoutAtomModel {
        return TabLayoutAtomModel()
    }

    fun getTabLayoutAtomModel(jsonObject: JsonObject): TabLayoutAtomModel {
        var model: TabLayoutAtomModel =
            convert(MoleculeModelFactory.getGSON().fromJson(jsonObject, TabLayoutAtom::class.java))

        if (jsonObject.has("pages")) {
            val pagesArray = jsonObject.get("pages").asJsonArray
            // There is one page per array element, so an empty array gives an empty page list.
            // Each element must be an object, or asJsonObject throws.
            val pages = pagesArray.map {
                val page = MoleculesModel()
                if (it.asJsonObject.has("title")) {
                    page.title = it.asJsonObject.get("title").asString
                }

                if (it.asJsonObject.has("molecules")) {
                    // The whole page object is passed to getList, and only when it has a
                    // "molecules" key.
                    page.molecules = utilConverter.getList(it.asJsonObject)
                }
                page
            }.toMutableList()

            model.pages = pages
        }

        return model
    }
}
