/*
 * Converts a JSON response into a three-layer template model with separate header, middle and
 * footer molecules, plus form rules and behaviors. Each section is parsed independently from the
 * same JSON string, and behaviors are gathered once all sections are set. A missing required field
 * is rethrown with the page type and template attached.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.ThreeLayerTemplate

open class ThreeLayerTemplateConverter : ThreeLayerStyleTemplateConverter<ThreeLayerTemplate, ThreeLayerTemplateModel>() {
    override fun getModel(): ThreeLayerTemplateModel {
        return ThreeLayerTemplateModel()
    }

    open fun getThreeLayerTemplateModel(jsonResponse: String): ThreeLayerTemplateModel {
        val jsonObject = dynamicConverter.getObject(jsonResponse, "", true)
        val model: ThreeLayerTemplateModel = convert(MoleculeModelFactory.GSON.fromJson(jsonObject, ThreeLayerTemplate::class.java))
        try {
            model.formRuleModelList = parseFormRules(jsonResponse)
            // Any of middle, header or footer may be null when its JSON object is absent.
            model.middleMolecule = parseMiddle(jsonResponse)
            model.header = parseHeader(jsonResponse)
            model.footer = parseFooter(jsonResponse)
            addBehaviorsFromModels(model)
        } catch (e: RequiredFieldMissingException) {
            e.pageType = model.pageType ?: ""
            e.template = model.template ?: ""
            throw e
        }
        return model
    }

    fun parseMiddle(jsonResponse: String): BaseModel? {
        // Looks up the 'middle' object and returns null if it is absent; otherwise it returns the
        // molecule built from that object.
        return dynamicConverter.getObject(jsonResponse, "middle")?.let {
            dynamicConverter.getMoleculeDirect(it)
        }
    }
}
