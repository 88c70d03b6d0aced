/*
 * Converts a full-width body-text row into its view model by converting its headline-body block
 * and defaulting that block's style to ITEM.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextBodyTextMolecule

class ListOneColumnFullWidthTextBodyTextMoleculeConverter : BaseAtomicConverter<ListOneColumnFullWidthTextBodyTextMolecule, ListOneColumnFullWidthTextBodyTextMoleculeModel>() {

    override fun getModel(): ListOneColumnFullWidthTextBodyTextMoleculeModel {
        return ListOneColumnFullWidthTextBodyTextMoleculeModel()
    }

    override fun convert(transferObject: ListOneColumnFullWidthTextBodyTextMolecule?): ListOneColumnFullWidthTextBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object skips conversion and leaves headlineBody unset.
        transferObject?.let { it ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            // The default applies after conversion, so only a style still null on the model is
            // replaced, and a null headlineBody gets nothing.
            if (model.headlineBody?.style == null) {
                model.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
        }

        return model
    }

}
