/*
 * Turns navigation bar data into a NavigationBarMoleculeModel in two layers. convert copies the
 * simple fields of a parsed NavigationBarMolecule and hands the back button and the line to their
 * atom converters. getNavigationBarMoleculeModel is the entry point for raw JSON. It parses the
 * object with the factory's Gson instance and runs convert. It then reads the extra left and right
 * button arrays and the optional title view straight from the same JSON, building them through
 * MoleculeModelFactory and DynamicMoleculeConverterUtil rather than from the parsed transfer
 * object.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.NavigationImageButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseNavigationButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NavigationBarMolecule

open class NavigationBarMoleculeConverter : BaseAtomicConverter<NavigationBarMolecule, NavigationBarMoleculeModel>() {

    override fun convert(transferObject: NavigationBarMolecule?) : NavigationBarMoleculeModel {
        val navigationBarMoleculeModel = super.convert(transferObject)
        transferObject?.let {
            navigationBarMoleculeModel.title = it.title
            navigationBarMoleculeModel.hidden = it.hidden
            navigationBarMoleculeModel.style = it.style
            navigationBarMoleculeModel.tintColor = it.tintColor
            navigationBarMoleculeModel.translucent = it.translucent
            navigationBarMoleculeModel.backImageButton = NavigationImageButtonAtomConverter().convert(it.backImageButton)
            navigationBarMoleculeModel.line = LineAtomConverter().convert(it.line)
        }
        return navigationBarMoleculeModel
    }

    override fun getModel(): NavigationBarMoleculeModel {
        return NavigationBarMoleculeModel()
    }

    /**
     * Returns null when the key is absent, and an empty list when the array is present but empty.
     */
    private fun getAdditionalLeftButtonList(jsonObject: JsonObject) : List<BaseNavigationButtonAtomModel>? {
        if(jsonObject.has("additionalLeftButtons")) {
            val navigationButtonsObject = jsonObject.get("additionalLeftButtons").asJsonArray
            return getNavigationButtons(navigationButtonsObject)
        }
        return null
    }

    private fun getAdditionalRightButtonList(jsonObject: JsonObject) : List<BaseNavigationButtonAtomModel>? {
        if(jsonObject.has("additionalRightButtons")) {
            val navigationButtonsObject = jsonObject.get("additionalRightButtons").asJsonArray
            return getNavigationButtons(navigationButtonsObject)
        }
        return null
    }

    /**
     * Each array element that carries a moleculeName is built by MoleculeModelFactory under that
     * name and cast to BaseNavigationButtonAtomModel. Elements without the key are skipped. For
     * example, three objects where only the first and third name a molecule give a two-item list
     * in that order.
     */
    private fun getNavigationButtons(loginObject: JsonArray) : List<BaseNavigationButtonAtomModel> {
        val navigationButtonsList = ArrayList<BaseNavigationButtonAtomModel>()
        loginObject.forEach {
            val navigationButtonObject = it.asJsonObject
            if (navigationButtonObject is JsonObject) {
                if (navigationButtonObject.has("moleculeName")) {
                    val navigationButtonModel = MoleculeModelFactory.getMoleculeModel(navigationButtonObject.get("moleculeName").asString, navigationButtonObject) as BaseNavigationButtonAtomModel
                    navigationButtonsList.add(navigationButtonModel)
                }
            }
        }
        return navigationButtonsList
    }

    /**
     * convert must run first because it creates the model that the button lists and the title view
     * are then set on.
     */
    fun getNavigationBarMoleculeModel(jsonObject: JsonObject): NavigationBarMoleculeModel {
        val navigationBarMolecule =  MoleculeModelFactory.GSON.fromJson(jsonObject, NavigationBarMolecule::class.java)
        val createMolecule = convert(navigationBarMolecule)
        createMolecule.additionalLeftButtons = getAdditionalLeftButtonList(jsonObject)
        createMolecule.additionalRightButtons = getAdditionalRightButtonList(jsonObject)

        // Without a titleView key, titleBaseModel keeps whatever value convert left on it.
        if (jsonObject.has("titleView")) {
            val dynamicMoleculeConverterUtil = DynamicMoleculeConverterUtil()
            createMolecule.titleBaseModel = dynamicMoleculeConverterUtil.getMoleculeDirect(jsonObject.get("titleView").asJsonObject)
        }
        return createMolecule
    }
}
