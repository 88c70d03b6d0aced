/*
 * Bundles a response, its action, a tab index and a loading flag, and every field has a default.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

data class ScreenCallback(
    val response: AtomicBaseResponseModel? = null,
    val action: ActionModel? = null,
    var tabIndex: Int? = 0,
    val isLoading: Boolean = false
)
