/*
 * Adds one field to the shared carousel indicator conversion: super.convert sets the common
 * indicator fields first, then this converter adds the current indicator color.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.models.atoms.BarsCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BarsCarouselIndicatorAtom

open class BarsCarouselIndicatorAtomConverter :
    BaseCarouselIndicatorAtomConverter<BarsCarouselIndicatorAtom, BarsCarouselIndicatorAtomModel>() {

        override fun convert(transferObject: BarsCarouselIndicatorAtom?): BarsCarouselIndicatorAtomModel {
            return super.convert(transferObject).also {
                transferObject?.let { toModel ->
                    it.currentIndicatorColor = toModel.currentIndicatorColor
                }
            }
        }

        /**
         * Supplies the bars model type in place of the base converter's plain
         * BaseCarouselIndicatorAtomModel.
         */
        override fun getModel(): BarsCarouselIndicatorAtomModel {
            return BarsCarouselIndicatorAtomModel()
        }
    }
