/*
 * Adds header and footer handling to template conversion. convert copies the anchor flags, and
 * parseHeader and parseFooter turn the 'header' and 'footer' JSON objects into molecules. The
 * delegate helpers wrap such a molecule in a DelegateModel so it can sit in a list. Each wrapper
 * gets a copy of the molecule's color, alignment and margin settings, a line of type NONE and the
 * list style NONE.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderBaseMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerStyleTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.ThreeLayerStyleTemplate

open class ThreeLayerStyleTemplateConverter<T : ThreeLayerStyleTemplate, M : ThreeLayerStyleTemplateModel> : TemplateConverter<T, M>() {
    override fun convert(transferObject: T?): M {
        val model = super.convert(transferObject)
        transferObject?.let {
            // Subclasses read these flags to decide whether the header and footer are wrapped into
            // the content or kept separate.
            model.anchorHeader = it.anchorHeader
            model.anchorFooter = it.anchorFooter
        }

        return model
    }

    override fun getModel(): M {
        return ThreeLayerStyleTemplateModel() as M
    }

    fun getHeaderDelegateModel(headerModel: BaseModel): DelegateModel {
        return DelegateModel().apply {
            molecule = headerModel
            // A molecule already named 'header' keeps that name; otherwise a
            // HeaderBaseMoleculeModel keeps its own name, and anything else becomes 'headerItem'.
            moleculeName = if (headerModel.moleculeName != "header") {
                when (headerModel) {
                    is HeaderBaseMoleculeModel -> {
                        headerModel.moleculeName
                    }

                    else -> {
                        "headerItem"
                    }
                }
            } else {
                "header"
            }

            // The copy is a new CommonPropModel, so later changes to the wrapper, such as padding
            // defaults, do not alter the header's own settings.
            commonPropModel = getCommonPropModelCopy(headerModel)
            lineAtomModel = LineAtomModel()
            lineAtomModel!!.type = LineType.NONE.toString()
            style = ListItemStyle.NONE
        }
    }

    fun parseHeader(jsonResponse: String): BaseModel? {
        // Returns null when the response has no header object; otherwise it returns the molecule
        // that getMoleculeDirect builds from that object.
        return dynamicConverter.getObject(jsonResponse, "header")?.let {
            dynamicConverter.getMoleculeDirect(it)
        }
    }

    fun parseFooter(jsonResponse: String): BaseModel? {
        return dynamicConverter.getObject(jsonResponse, "footer")?.let {
            dynamicConverter.getMoleculeDirect(it)
        }
    }

    fun getFooterDelegateModel(footerModel: BaseModel): DelegateModel {

        return DelegateModel().apply {
            molecule = footerModel
            // Footers have no special molecule type: anything not already named 'footer' becomes
            // 'footerItem'.
            moleculeName = if (footerModel.moleculeName != "footer") {
                "footerItem"
            } else {
                "footer"
            }

            commonPropModel = getCommonPropModelCopy(footerModel)
            lineAtomModel = LineAtomModel()
            lineAtomModel!!.type = LineType.NONE.toString()
            style = ListItemStyle.NONE
        }
    }

    /**
     * Copies the color, alignment and margin settings of the given model's commonPropModel.
     */
    fun getCommonPropModelCopy(baseModel: BaseModel): CommonPropModel {
        return CommonPropModel().apply {
            backgroundColor = baseModel.commonPropModel.backgroundColor
            horizontalAlignment = baseModel.commonPropModel.horizontalAlignment
            verticalAlignment = baseModel.commonPropModel.verticalAlignment
            // Null and true both become true, and only an explicit false is kept; padding is not
            // copied.
            useVerticalMargins = baseModel.commonPropModel.useVerticalMargins != false
            useHorizontalMargins = baseModel.commonPropModel.useHorizontalMargins != false
        }
    }
}
