/*
 * Builds a RichTextMediaTemplatePageModel from page JSON. The base conversion fills the common
 * fields first. The same JSON is then parsed again for a top-level type string, an optional
 * dataSource object and an optional securityHelp object. The dataSource object is turned into a
 * client-parameter model, and the securityHelp object is mapped by Gson into a SecurityHelpModel.
 */
package com.pelvatix.neon.converters.templates

import com.google.gson.Gson
import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.neon.models.atoms.RichTextMediaTemplatePageModel
import com.pelvatix.neon.models.atoms.SecurityHelpModel
import com.cybemex.hss.myverizon.atomic.assemblers.RequestedClientParametersModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil

class RichTextMediaTemplatePageConverter : AtomicBasePageConverter<RichTextMediaTemplatePageModel>() {

    override fun getModel(): AtomicBasePageModel {
        return RichTextMediaTemplatePageModel()
    }

    override fun convert(json: String?, templateTransferObject: AtomicMoleculeBaseTemplate): RichTextMediaTemplatePageModel {
        // A new Gson instance is made for each call and used only for the securityHelp block.
        val gson = Gson()
        val richTextMediaTemplateModel = super.convert(json, templateTransferObject)
        val converterUtil = DynamicMoleculeConverterUtil()

        json?.let {
            val baseJsonObject = converterUtil.getObject(json, "", true)
            // This is the page's own type string, which is separate from the type field nested
            // inside dataSource below.
            richTextMediaTemplateModel.type = baseJsonObject?.get("type")?.asString
            baseJsonObject?.get("dataSource")?.asJsonObject?.let {
                // The type field nested inside the dataSource object selects which
                // client-parameter model the factory builds from that same object.
                val type = it.get("type").asString
                val clientParameterModel = RequestedClientParametersModelFactory.getClientParameterModel(type, it)
                richTextMediaTemplateModel.apiContent = clientParameterModel
            }
            baseJsonObject?.get("securityHelp")?.asJsonObject?.let {
                // Gson maps the JSON onto SecurityHelpModel by reflection, so its fields must
                // match the JSON keys or their serialized-name annotations.
                val securityHelpModel = gson.fromJson(it, SecurityHelpModel::class.java)
                richTextMediaTemplateModel.securityHelp = securityHelpModel
            }
        }

        return richTextMediaTemplateModel
    }
}
