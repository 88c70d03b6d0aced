/*
 * Turns navigation-bar JSON into an FTNavigationBarMoleculeModel by combining the base
 * navigation-bar conversion with fields only this subclass knows. getFTNavigationBarMoleculeModel
 * parses the JSON with the supplier's Gson into a transfer object and runs convert on it. It then
 * fills the extra buttons and the title view straight from the raw JSON, and the search and title
 * fields from the transfer object. getModel supplies the FT subclass that the cast in that method
 * relies on.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTNavigationBarMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.SearchNavItemModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNavigationBarMolecule
import com.pelvatix.fintech.atomic.utils.FTHorizontalAlignment
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.NavigationBarMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseNavigationButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NavigationBarMolecule

import timber.log.Timber

class FTNavigationBarMoleculeConverter : NavigationBarMoleculeConverter() {

    private val TAG: String = "FTNavigationBarMoleculeConverter"

    override fun convert(transferObject: NavigationBarMolecule?): NavigationBarMoleculeModel {
        return super.convert(transferObject)
    }

    override fun getModel(): NavigationBarMoleculeModel = FTNavigationBarMoleculeModel()

    /**
     * Returns null when the key is absent and an empty list when the array is empty, so callers
     * can tell "not sent" from "sent with no buttons". A present key whose value is not an array
     * makes asJsonArray throw.
     */
    private fun getAdditionalLeftButtonList(jsonObject: JsonObject): List<BaseNavigationButtonAtomModel>? = if (jsonObject.has("additionalLeftButtons")) {
        getNavigationButtons(jsonObject["additionalLeftButtons"].asJsonArray)
    } else { null }

    private fun getAdditionalRightButtonList(jsonObject: JsonObject): List<BaseNavigationButtonAtomModel>? = if (jsonObject.has("additionalRightButtons")) {
        getNavigationButtons(jsonObject["additionalRightButtons"].asJsonArray)
    } else { null }

    /**
     * Each element must be a JSON object or asJsonObject throws. Elements without moleculeName,
     * and those the factory maps to null, are skipped, so a three-element array with one unnamed
     * entry yields at most two buttons.
     */
    private fun getNavigationButtons(jsonArray: JsonArray): List<BaseNavigationButtonAtomModel> {
        val list = mutableListOf<BaseNavigationButtonAtomModel>()
        jsonArray.forEach {
            val jObject = it.asJsonObject
            if (jObject.has("moleculeName")) {
                val moleculeName = jObject["moleculeName"].asString
                val model = MoleculeModelFactory.getMoleculeModel(moleculeName, jObject)

                if (model != null) {
                    list.add(model as BaseNavigationButtonAtomModel)
                }
            }
        }
        return list
    }

    fun getFTNavigationBarMoleculeModel(jsonObject: JsonObject): FTNavigationBarMoleculeModel {
        val transferObject: FTNavigationBarMolecule = FTModelSupplier.GSON().fromJson(jsonObject, FTNavigationBarMolecule::class.java)
        return (convert(transferObject) as FTNavigationBarMoleculeModel).apply {
            this.additionalLeftButtons = getAdditionalLeftButtonList(jsonObject)
            this.additionalRightButtons = getAdditionalRightButtonList(jsonObject)
            // Set only when titleView is present; otherwise titleBaseModel keeps whatever the base
            // conversion left.
            if (jsonObject.has("titleView")) {
                this.titleBaseModel = DynamicMoleculeConverterUtil().getMoleculeDirect(jsonObject["titleView"].asJsonObject)
            }
            // A missing showSearch (null) becomes false.
            this.showSearch = transferObject.showSearch == true
            this.searchPlaceHolder = transferObject.searchPlaceHolder
            transferObject.searchNavItem?.let {
                this.searchNavItemModel = SearchNavItemConverter().convert(it) as SearchNavItemModel
            }
            // valueOf matches names exactly. An unknown value is logged under TAG and falls back
            // to start, while a missing value leaves the model's alignment untouched.
            transferObject.titleHorizontalAlignment?.let { align ->
                val align1: FTHorizontalAlignment = try {
                    FTHorizontalAlignment.valueOf(align)
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                    FTHorizontalAlignment.start
                }
                this.titleHorizontalAlignment = align1
            }
            this.titleStyle = transferObject.titleStyle
            this.showBackButton = transferObject.showBackButton
            this.isEnableSearch = transferObject.isEnableSearch
        }
    }
}
