/*
 * Declares the contract for turning a possibly null transfer object of type T into a model of type
 * M.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.base

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

interface AtomicConverter<T : BaseTransferObject, M : BaseModel> {

    fun convert(transferObject: T?) : M

}
