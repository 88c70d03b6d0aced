/*
 * Shared conversion for navigation button atoms. It copies the action, color, accessibility text
 * and image rendering mode onto the base converter's model, which is handled as
 * BaseNavigationButtonAtomModel and cast back to M. Subclasses can override getModel to supply
 * their own model type.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseNavigationButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BaseNavigationButtonAtom

open class BaseNavigationButtonAtomConverter<T : BaseNavigationButtonAtom, M : BaseNavigationButtonAtomModel> :
    BaseAtomicConverter<T, M>() {
        override fun convert(transferObject: T?): M {
            return (super.convert(transferObject) as BaseNavigationButtonAtomModel).also {
                transferObject?.let { toModel ->
                    val actionModel = MoleculeModelFactory.getMoleculeModel("action", null, toModel.action)

                    // Only an ActionModel from the factory is kept; anything else leaves the
                    // action null.
                    it.action = if (actionModel is ActionModel) {
                        actionModel
                    } else null
                    it.color = toModel.color
                    it.accessibilityText = toModel.accessibilityText
                    it.imageRenderingMode = toModel.imageRenderingMode
                }
            } as M
        }

        /**
         * Returns a plain BaseNavigationButtonAtomModel cast to M; the cast is not checked at
         * runtime because M is erased.
         */
        override fun getModel(): M {
            return BaseNavigationButtonAtomModel() as M
        }
    }
