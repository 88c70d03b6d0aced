/*
 * Extends the stack template parser with an optional background image. getModel makes the base
 * parser build a BgImageStackTemplateModel. getStackTemplateModel then reads the bgImage object
 * from the same JSON and sets it on that model when it parses as a molecule.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.models.templates.BgImageStackTemplateModel
import com.cybemex.hss.myverizon.atomic.assemblers.templates.StackTemplateConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.templates.StackTemplateModel

class BgImageStackTemplateConverter: StackTemplateConverter() {
    /**
     * The cast in getStackTemplateModel expects the model to be this subtype.
     */
    override fun getModel(): BgImageStackTemplateModel = BgImageStackTemplateModel()

    private fun parseBGImage(jsonResponse: String): BaseModel? {
        // If the response has no bgImage object, the let is skipped and null is returned, so no
        // background assignment happens.
        return dynamicConverter.getObject(jsonResponse, "bgImage")?.let { jsonObject ->
            dynamicConverter.getMoleculeDirect(jsonObject)
        }
    }

    override fun getStackTemplateModel(jsonResponse: String): StackTemplateModel {
        // The cast throws if the base parser returns a model other than BgImageStackTemplateModel.
        val stackTemplateModel = super.getStackTemplateModel(jsonResponse) as BgImageStackTemplateModel
        // The JSON is parsed a second time here, separately from the base parse. The assignment
        // only happens when a molecule was found.
        parseBGImage(jsonResponse)?.apply {
            // A parsed molecule that is not an image clears the background image
            stackTemplateModel.bgImageModel = this as? ImageAtomModel
        }
        return stackTemplateModel
    }
}
