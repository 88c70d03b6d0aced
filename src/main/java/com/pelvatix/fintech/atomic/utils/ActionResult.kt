package com.pelvatix.fintech.atomic.utils

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Represents the result of an action.
 */
class ActionResult(var action: ActionModel, var resultStatus: ActionStatus, response: Any? = null)
