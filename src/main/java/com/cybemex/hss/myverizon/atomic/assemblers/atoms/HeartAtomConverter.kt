/*
 * Builds a HeartAtomModel for a heart icon that can be active or inactive. Besides copying the
 * active state, action and accessibility text, it creates the two icon models itself. Each starts
 * from a new ImageAtom named "image", passes through ImageAtomConverter, and then gets a fixed
 * drawable name. The colors and enabled are assigned only when present, so otherwise the model
 * keeps the value it already had.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.HeartAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom

/**
 *
 * This is the HeartAtomConverter class.
 */
open class HeartAtomConverter : BaseAtomicConverter<HeartAtom, HeartAtomModel>() {
    override fun convert(transferObject: HeartAtom?): HeartAtomModel {
        return super.convert(transferObject).also {
            transferObject?.let { toModel ->

                val imageAtom = ImageAtom().apply {
                    moleculeName = "image"
                }
                // A separate ImageAtom for each icon keeps the filled and empty inputs from
                // sharing one object.
                val imageAtom2 = ImageAtom().apply {
                    moleculeName = "image"
                }

                // The image name is set after conversion, so ImageAtomConverter's lowercasing of
                // non-URL names does not run on it; both names are already lowercase.
                it.filledHeart = ImageAtomConverter().convert(imageAtom).apply {
                    this?.image = "ic_filled_heart"
                }

                it.emptyHeart = ImageAtomConverter().convert(imageAtom2).apply {
                    this?.image = "ic_empty_heart"
                }
                it.isActive = toModel.isActive
                it.actionModel = MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    toModel.action
                ).let { action ->
                    action as? ActionModel
                }

                toModel.activeColor?.let { activeColor ->
                    it.activeColor = activeColor
                }

                toModel.inActiveColor?.let { inActiveColor ->
                    it.inActiveColor = inActiveColor
                }

                toModel.enabled?.let { enabled ->
                    it.enabled = enabled
                }
                it.accessibilityText = toModel.accessibilityText

            }
        }
    }

    override fun getModel(): HeartAtomModel {
        return HeartAtomModel()
    }
}
