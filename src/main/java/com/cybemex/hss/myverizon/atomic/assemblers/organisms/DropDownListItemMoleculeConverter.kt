/*
 * Converts drop-down list item JSON into a DropDownListItemMoleculeModel. getDropDownListItemModel
 * parses the JSON with Gson and runs convert to map the drop-down atom. It then reads the
 * molecules field as rows of child molecules, and each child becomes a DelegateModel with
 * defaulted margins and a fixed molecule name.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DropDownAtomConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.DropDownListItemMolecule
import java.util.ArrayList

open class DropDownListItemMoleculeConverter :
    BaseAtomicConverter<DropDownListItemMolecule, DropDownListItemMoleculeModel>() {

    private val utilConverter = DynamicMoleculeConverterUtil()
    override fun getModel(): DropDownListItemMoleculeModel {
        return DropDownListItemMoleculeModel()
    }

    override fun convert(transferObject: DropDownListItemMolecule?): DropDownListItemMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            // The drop-down atom is handed to a new DropDownAtomConverter bound to the base
            // DropDownAtom and DropDownAtomModel types.
            model.dropDown = DropDownAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom, com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel>().convert(it.dropDown)
        }
        return model
    }

    fun getDropDownListItemModel(jsonObject: JsonObject): DropDownListItemMoleculeModel {
        val model =
            convert(MoleculeModelFactory.GSON.fromJson(jsonObject, DropDownListItemMolecule::class.java))
        // molecules is an array of arrays. For example, [[a, b], [c]] becomes two rows holding two
        // DelegateModels and one DelegateModel, in JSON order. An inner element that is not an
        // array, or a cell that is not an object, makes the Gson accessor throw.
        if (jsonObject.has("molecules")) {
            val asJsonArray = jsonObject["molecules"].asJsonArray
            val items = arrayListOf<ArrayList<DelegateModel>>()
            asJsonArray.forEach {
                val molecules = arrayListOf<DelegateModel>()
                it.asJsonArray.forEach { element ->
                    val baseModel=utilConverter.getDelegateModel(element.asJsonObject)
                    baseModel.let {
                        // A null margin flag becomes true, while an explicit false is kept.
                        if(it.commonPropModel.useHorizontalMargins!=false){
                            it.commonPropModel.useHorizontalMargins = true
                        }
                        if(it.commonPropModel.useVerticalMargins!=false){
                            it.commonPropModel.useVerticalMargins = true
                        }
                    }
                    // Every child gets the moleculeName dropdown_list_item, which replaces any
                    // name the delegate model carried.
                    baseModel.moleculeName = "dropdown_list_item"
                    molecules.add(baseModel)
                }
                items.add(molecules)
            }
            model.molecules = items
        }
        return model
    }

}
