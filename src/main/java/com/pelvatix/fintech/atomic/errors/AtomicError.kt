/*
 * Describes a failure as an error code plus an optional reason, the request that failed and the
 * action that started it. Two computed flags sort the request by its wrapper type.
 */
package com.pelvatix.fintech.atomic.errors

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

open class AtomicError internal constructor(
    val errorCode: String,
    val errorReason: Any? = null,
    val request: Any? = null,
    var originatingAction: ActionModel? = null
) {

    val isActionRequest: Boolean
        get() {
            return request is ActionWrapper
        }

    val isClientParameterRequest: Boolean
        get() {
            return request is ClientParamActionWrapper
        }
}
