/*
 * Builds a WebViewTemplatePageModel from page JSON. The base converter fills the common fields
 * first. The JSON is then parsed again to read the page URL and an optional failure action.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.neon.models.templates.WebViewTemplatePageModel
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil

class WebViewTemplatePageConverter : AtomicBasePageConverter<WebViewTemplatePageModel>() {

    override fun getModel(): AtomicBasePageModel {
        // Returns a new, empty web view model on each call.
        return WebViewTemplatePageModel()
    }

    override fun convert(json: String?, templateTransferObject: AtomicMoleculeBaseTemplate): WebViewTemplatePageModel {
        val webViewTemplateModel = super.convert(json, templateTransferObject)
        val converterUtil = DynamicMoleculeConverterUtil()

        json?.let {
            val baseJsonObject = converterUtil.getObject(json, "", true)
            // A missing url key stores null on the model.
            webViewTemplateModel.url = baseJsonObject?.get("url")?.asString

            // Adding failure action
            baseJsonObject?.get("failureAction")?.asJsonObject?.let {
                // This runs only when failureAction is present as an object; converterUtil builds
                // the action from it.
                webViewTemplateModel.failureAction = converterUtil.getAction(it)
            }
        }

        return webViewTemplateModel
    }
}
