/*
 * Declares one contract: implementers receive an AtomicBaseResponseModel through setModel.
 */
package com.pelvatix.fintech.atomic.utils

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel

interface AtomicCustomFragment {
    fun setModel(templateModel: AtomicBaseResponseModel)


}
