/*
 * Builds an AsurionTemplatePageModel from page JSON. The base converter fills the shared template
 * fields first. This converter then parses the same JSON again and copies three top-level strings
 * and an optional failure action onto that model.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.neon.models.templates.AsurionTemplatePageModel
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil

class AsurionTemplatePageConverter : AtomicBasePageConverter<AsurionTemplatePageModel>() {

    override fun getModel(): AtomicBasePageModel {
        // Returns a new, empty model on every call, so no instance is shared between conversions.
        return AsurionTemplatePageModel()
    }

    override fun convert(json: String?, templateTransferObject: AtomicMoleculeBaseTemplate): AsurionTemplatePageModel {
        val asurionTemplateModel = super.convert(json, templateTransferObject)
        val converterUtil = DynamicMoleculeConverterUtil()

        // For null JSON, the model is returned exactly as super.convert produced it.
        json?.let {
            val baseJsonObject = converterUtil.getObject(json, "", true)
            // A missing key yields null, and that null is stored, replacing any value already on
            // the model.
            asurionTemplateModel.feature = baseJsonObject?.get("feature")?.asString
            asurionTemplateModel.securityCenterPageType = baseJsonObject?.get("securityCenterPageType")?.asString
            asurionTemplateModel.securityCenterPageId = baseJsonObject?.get("securityCenterPageId")?.asString

            // Adding failure actions
            baseJsonObject?.get("failureAction")?.asJsonObject?.let {
                // This runs only when failureAction is present; otherwise the field keeps whatever
                // value it already had.
                asurionTemplateModel.failureAction = converterUtil.getAction(it)
            }
        }

        return asurionTemplateModel
    }
}
