/*
 * Holds what an action needs to run: the action model, request params, network callback, page
 * error hook and local flag.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

interface Wrapper {
    var action: ActionModel?
    var requestParams: HashMap<String, Any>?
    var networkCallback: ApiCallback?
    val pageSpecificError: ((String) -> Boolean)?
    var isLocal: Boolean
}
