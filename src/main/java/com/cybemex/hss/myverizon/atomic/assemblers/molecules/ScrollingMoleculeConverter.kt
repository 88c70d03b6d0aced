/*
 * Reads the "scroller" object out of a JSON response and puts the molecule found in it, together
 * with that molecule's name, into a ScrollingMoleculeModel. Both lookups go through the one
 * DynamicMoleculeConverterUtil held by the instance.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.molecules.ScrollingMoleculeModel

open class ScrollingMoleculeConverter {

    val converterUtil = DynamicMoleculeConverterUtil()

    fun getScrollingView(jsonResponse: String): ScrollingMoleculeModel? {
        val scrollerObject = converterUtil.getObject(jsonResponse, "scroller")
        return getScrollingViewMoleculeModel(scrollerObject)
    }

    /**
     * A null scroller object gives an empty model instead of null, so this method never returns
     * null.
     */
    fun getScrollingViewMoleculeModel(scrollerObject: JsonObject?): ScrollingMoleculeModel {
        scrollerObject?.let {
            with(ScrollingMoleculeModel()) {
                molecule = converterUtil.getMolecule(it)
                moleculeName = converterUtil.getMoleculeName(it)
                return this
            }
        } ?: return ScrollingMoleculeModel()
    }

}
