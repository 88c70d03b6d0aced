/*
 * Open carrier for an action and its request data: the action model, a mutable request-parameter
 * map that starts empty, an optional page-specific error check, a network callback and a local
 * flag.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

open class ActionWrapper(
    override var action: ActionModel? = null,
    override var requestParams: HashMap<String, Any>? = HashMap(),
    override val pageSpecificError: ((type: String) -> Boolean)? = null,
    override var networkCallback: ApiCallback? = null,
    override var isLocal : Boolean =false
) : Wrapper
