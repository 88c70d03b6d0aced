/*
 * Extends the shared atomic converter so each FT model also carries the transfer object's
 * liveDataSource. The parent conversion runs first, and liveDataSource is then copied onto its
 * result; with a null transfer object the parent's result comes back unchanged.
 */
package com.pelvatix.fintech.atomic.converters.base

import com.pelvatix.fintech.atomic.models.base.FTBaseModel
import com.pelvatix.fintech.atomic.transformobjects.base.FTBaseTransferObject
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

abstract class FTBaseAtomicConverter<T : FTBaseTransferObject, M: FTBaseModel> : BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
            val converted = super.convert(transferObject)
            if (transferObject == null) return converted
            // The cast throws if the parent returns a model that is not an FTBaseModel.
            with(converted as FTBaseModel) {
                liveDataSource = transferObject.liveDataSource
            }
            return converted as M
    }

}
