/*
 * Builds a fill-middle three-layer template model from a JSON response. It reuses the inherited
 * parsing of form rules, middle, header and footer, and it tags a missing required field with page
 * context before rethrowing.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerFillMiddleTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.ThreeLayerFillMiddleTemplate

/**
 *     ThreeLayerFillMiddleTemplate
 */
open class ThreeLayerFillMiddleTemplateConverter : ThreeLayerTemplateConverter() {
    override fun getModel(): ThreeLayerFillMiddleTemplateModel {
        return ThreeLayerFillMiddleTemplateModel()
    }

    open fun getThreeLayerFillMiddleTemplateModel(jsonResponse: String): ThreeLayerFillMiddleTemplateModel {
        val jsonObject = dynamicConverter.getObject(jsonResponse, "", true)
        // The parent types convert as returning ThreeLayerTemplateModel, so the result is cast;
        // getModel above returns the fill-middle type.
        val model: ThreeLayerFillMiddleTemplateModel = convert(MoleculeModelFactory.GSON.fromJson(jsonObject, ThreeLayerFillMiddleTemplate::class.java)) as ThreeLayerFillMiddleTemplateModel
        try {
            // Unlike the stack template, the header and footer here are stored as parsed, with no
            // delegate wrapping and no anchoring check.
            model.formRuleModelList = parseFormRules(jsonResponse)
            model.middleMolecule = parseMiddle(jsonResponse)
            model.header = parseHeader(jsonResponse)
            model.footer = parseFooter(jsonResponse)
            addBehaviorsFromModels(model)
        } catch (e: RequiredFieldMissingException) {
            // Adds page type and template context, empty when absent, before rethrowing.
            e.pageType = model.pageType ?: ""
            e.template = model.template ?: ""
            throw e
        }
        return model
    }
}
