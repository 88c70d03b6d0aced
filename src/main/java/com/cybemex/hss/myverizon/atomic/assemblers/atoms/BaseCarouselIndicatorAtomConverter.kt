/*
 * Holds the conversion shared by carousel indicator converters: it copies colors, paging, index,
 * animation, enablement, position and the always-send-action flag from any
 * BaseCarouselIndicatorAtom onto the base converter's model. Subclasses call this convert first,
 * add their own fields, and override getModel to supply their model type, as
 * BarsCarouselIndicatorAtomConverter does.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BaseCarouselIndicatorAtom

open class BaseCarouselIndicatorAtomConverter<T : BaseCarouselIndicatorAtom, M : BaseCarouselIndicatorAtomModel> :
    BaseAtomicConverter<T, M>() {
        override fun convert(transferObject: T?): M {

            // The result is treated as the common model type to reach the shared fields, then cast
            // back to M; that cast is unchecked because M is erased at runtime.
            return (super.convert(transferObject) as BaseCarouselIndicatorAtomModel).also {
                transferObject?.let { toModel ->

                    it.indicatorColor = toModel.indicatorColor
                    it.disabledIndicatorColor = toModel.disabledIndicatorColor
                    it.hidesForSinglePage = toModel.hidesForSinglePage
                    it.currentIndex = toModel.currentIndex
                    it.animated = toModel.animated
                    it.accessibilityHasSlidesInsteadOfPage = toModel.accessibilityHasSlidesInsteadOfPage
                    it.enabled = toModel.enabled
                    it.position = toModel.position
                    it.alwaysSendAction = toModel.alwaysSendAction
                }
            } as M
        }

        override fun getModel(): M {
            return (BaseCarouselIndicatorAtomModel()) as M
        }
    }
