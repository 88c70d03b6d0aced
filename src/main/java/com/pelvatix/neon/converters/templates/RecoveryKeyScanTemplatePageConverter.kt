/*
 * Builds a RecoveryKeyScanTemplatePageModel from page JSON. The base converter fills the common
 * fields first. The JSON is then parsed again to read two display strings plus optional failure
 * and success actions, and each action is built through MoleculeModelFactory under the "action"
 * key.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.neon.models.templates.RecoveryKeyScanTemplatePageModel
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class RecoveryKeyScanTemplatePageConverter : AtomicBasePageConverter<RecoveryKeyScanTemplatePageModel>() {

    override fun getModel(): AtomicBasePageModel {
        // Returns a fresh, empty scan model on each call.
        return RecoveryKeyScanTemplatePageModel()
    }

    override fun convert(json: String?, templateTransferObject: AtomicMoleculeBaseTemplate): RecoveryKeyScanTemplatePageModel {
        val ScanTemplateModel = super.convert(json, templateTransferObject)
        val converterUtil = DynamicMoleculeConverterUtil()

        // When json is null, no scan-specific field is touched.
        json?.let {
            val baseJsonObject = converterUtil.getObject(json, "", true)
            // Absent keys give null, which overwrites anything the base conversion may have set.
            ScanTemplateModel.detectedString = baseJsonObject?.get("detectedString")?.asString
            ScanTemplateModel.placeHolderString = baseJsonObject?.get("placeHolderString")?.asString

            // Adding failure action
            baseJsonObject?.get("failureAction")?.asJsonObject?.let {
                // The factory receives the JSON object under the "action" key and returns a
                // general molecule model.
                val failureAction = MoleculeModelFactory.getMoleculeModel("action", it)
                // The safe cast stores null if the factory returns null or anything that is not an
                // ActionModel, instead of throwing.
                ScanTemplateModel.failureAction = failureAction as? ActionModel
            }

            // Adding success action
            baseJsonObject?.get("successAction")?.asJsonObject?.let {
                val successAction = MoleculeModelFactory.getMoleculeModel("action", it)
                // This works the same way as the failure action: the field is assigned only when
                // successAction is a present object, and a non-ActionModel result becomes null.
                ScanTemplateModel.successAction = successAction as? ActionModel
            }
        }

        return ScanTemplateModel
    }
}
