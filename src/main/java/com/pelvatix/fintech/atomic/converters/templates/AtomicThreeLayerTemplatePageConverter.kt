/*
 * Converts a three-layer page by running the base conversion and then parsing the same JSON again
 * for the three-layer template attached to the model.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerPageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.templates.ThreeLayerTemplateConverter

class AtomicThreeLayerTemplatePageConverter: AtomicBasePageConverter<AtomicThreeLayerPageModel>() {
    override fun convert(
        json: String?,
        templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicThreeLayerPageModel {
        return super.convert(json, templateTransferObject).apply {
            // A null json throws here at !!, after super.convert has already succeeded.
            this.threeLayerTemplateModel = ThreeLayerTemplateConverter().getThreeLayerTemplateModel(json!!)
        }
    }

    override fun getModel(): AtomicThreeLayerPageModel =
        AtomicThreeLayerPageModel()
}
