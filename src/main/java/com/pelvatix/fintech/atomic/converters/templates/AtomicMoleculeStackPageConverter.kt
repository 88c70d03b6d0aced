/*
 * Turns a stack page into its model. The base conversion runs first, and the same JSON string is
 * then handed to a separate stack template parser whose result is attached to the page.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.templates.StackTemplateConverter

class AtomicMoleculeStackPageConverter: AtomicBasePageConverter<AtomicMoleculeStackPageModel>() {
    override fun convert(
        json: String?,
        templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicMoleculeStackPageModel {
        return super.convert(json, templateTransferObject).apply {
            // A null json passes super.convert but throws here at !!.
            this.stackTemplateModel = StackTemplateConverter().getStackTemplateModel(json!!)
        }
    }

    override fun getModel(): AtomicMoleculeStackPageModel =
        AtomicMoleculeStackPageModel()
}
