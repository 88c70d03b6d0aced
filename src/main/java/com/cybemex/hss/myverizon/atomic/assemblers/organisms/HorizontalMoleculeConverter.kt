/*
 * Builds a horizontal StackModel from optional "leftMolecule" and "rightMolecule" entries. Each
 * entry is wrapped in a DelegateModel with a fixed alignment and a fifty percent share.
 * getHorizontalMoleculeList finds the "horizontalMolecule" object and then overwrites the stack's
 * common properties from it. Calling getHorizontalMolecule directly skips that step and leaves
 * StackModel's own default common properties.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

open class HorizontalMoleculeConverter {

    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getHorizontalMoleculeList(jsonResponse: String): StackModel? {
        val jsonObject = utilConverter.getObject(jsonResponse, "horizontalMolecule")
        if(jsonObject != null) {
            val model = getHorizontalMolecule(jsonObject)
            model.commonPropModel = utilConverter.getCommonPropModel(jsonObject)
            return model
        }
        return null
    }

    fun getHorizontalMolecule(jsonObject: JsonObject) : StackModel {
        val model = StackModel()
        val moleculeList = ArrayList<DelegateModel>()
        // Left is always added before right, so the list holds 0, 1 or 2 delegates in that order.
        // A lone side still gets 50, not 100.
        if(jsonObject.has("leftMolecule")) {
            // Gson's asJsonObject throws IllegalStateException if "leftMolecule" holds anything
            // other than an object.
            val jsonLeftMolecule = jsonObject.get("leftMolecule").asJsonObject
            val left  = DelegateModel()
            left.molecule = utilConverter.getMoleculeDirect(jsonLeftMolecule)
            left.commonPropModel.horizontalAlignment = Alignment.LEADING
            left.percent = FIFTY_PERCENT
            moleculeList.add(left)
        }
        if(jsonObject.has("rightMolecule")) {
            val right = DelegateModel()
            val jsonRightMolecule = jsonObject.get("rightMolecule").asJsonObject
            right.molecule = utilConverter.getMoleculeDirect(jsonRightMolecule)
            right.commonPropModel.horizontalAlignment = Alignment.TRAILING
            right.percent = FIFTY_PERCENT
            moleculeList.add(right)
        }
        model.molecules = moleculeList
        model.axis = Orientation.HORIZONTAL
        return model
    }


    companion object {
        /**
         * Both sides use this value, so a full pair adds up to 100.
         */
        const val FIFTY_PERCENT = 50
    }



}
