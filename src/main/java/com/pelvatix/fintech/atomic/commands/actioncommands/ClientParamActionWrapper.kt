/*
 * Wraps another action wrapper, adds an optional client parameter model, and takes action,
 * isLocal, networkCallback, requestParams and pageSpecificError from the wrapped instance.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class ClientParamActionWrapper(
    val clientParameterModel: ClientParameterModel? = null,
    private val actionWrapper: Wrapper
) : ActionWrapper() {
    override var action: ActionModel? = null
        get() = actionWrapper.action
        set(value) {
            field = value
        }

    /**
     * Reads and writes both go to the wrapped wrapper, so a change made here is seen through it
     * too.
     */
    override var isLocal: Boolean
        get() = actionWrapper.isLocal
        set(value) {
            actionWrapper.isLocal = value
        }

    /**
     * Works like isLocal, so a callback set on either wrapper is the one both report.
     */
    override var networkCallback: ApiCallback?
        get() = actionWrapper.networkCallback
        set(value) {
            actionWrapper.networkCallback = value
        }

    override var requestParams: HashMap<String, Any>? = HashMap()
        get() = actionWrapper.requestParams
        set(value) {
            field = value
        }
    override val pageSpecificError: ((String) -> Boolean)?
        get() = actionWrapper.pageSpecificError
}
