/*
 * Converts one ChartItem, a single bar of the chart, into its model: color, value text, height,
 * stripe settings and bottom message are copied, and the optional title and tooltip labels go
 * through LabelAtomConverter.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.ChartItemModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.ChartItem
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class ChartItemMoleculeConverter : BaseAtomicConverter<ChartItem, ChartItemModel>() {
    override fun getModel() = ChartItemModel()

    override fun convert(transferObject: ChartItem?) = super.convert(transferObject).apply {
        if (transferObject == null)
            return@apply
        //color
        color = transferObject.color
        textValue = transferObject.textValue
        height = transferObject.height
        stripeColor = transferObject.stripeColor

        // The title and tooltip labels are converted only when present, so absent ones keep the
        // model's defaults.
        transferObject.titleLabel?.let {
            titleLabel = LabelAtomConverter().convert(it)
        }
        isStripe = transferObject.isStripe
        bottomMsg = transferObject.bottomMsg

        transferObject.toolTip?.let {
            toolTip = LabelAtomConverter().convert(it)
        }
    }
}
