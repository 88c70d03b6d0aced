/*
 * Copies label text, styling, alignment, the hero flag and mdn from a SwapMDNLabelAtom onto a
 * SwapMDNWithContactNameLabelAtomModel. The class still declares SwapMDNLabelAtomModel as its
 * model type, so callers see the base type. All field copying happens only when both the transfer
 * object and the base result are non-null.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.SwapMDNLabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.SwapMDNWithContactNameLabelAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.SwapMDNLabelAtom

open class SwapMDNWithContactNameLabelAtomConverter : BaseAtomicConverter<SwapMDNLabelAtom, SwapMDNLabelAtomModel>() {

    override fun getModel(): SwapMDNWithContactNameLabelAtomModel {
        return SwapMDNWithContactNameLabelAtomModel()
    }

    override fun convert(transferObject: SwapMDNLabelAtom?): SwapMDNLabelAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { lam ->
                lam.text = to.text
                lam.textColor = to.textColor
                lam.accessibilityText = to.accessibilityText
                lam.fontName = to.fontName
                lam.fontSize = to.fontSize
                lam.html = to.html
                // Attribute styles go through their own converter instead of being copied
                // directly.
                lam.attributeStyles = AttributeStyleConverter().convert(to.attributeStyles)
                lam.fontStyle = to.fontStyle
                // Alignment is stored upper-cased, so "center" becomes "CENTER".
                lam.textAlignment = to.textAlignment.uppercase()
                lam.hero = to.hero
                lam.mdn = to.mdn
            }
        }

        return model
    }
}
