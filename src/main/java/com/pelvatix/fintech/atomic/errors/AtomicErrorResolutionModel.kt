package com.pelvatix.fintech.atomic.errors

import android.content.Context
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * How one error code is resolved (see [AtomicErrorResolutionType]); registered with the
 * AtomicErrorHandler under its code.
 */
class AtomicErrorResolutionModel {
    var code: String? = null
    var type: AtomicErrorResolutionType? = null
    var title: String? = null
    var subTitle: String? = null
    var style: String? = null
    var notification: FTNotificationMoleculeModel? = null
    var action: ActionModel? = null

    /**
     * App code run for [AtomicErrorResolutionType.execute]; gets the activity and the error.
     */
    var execute: ((Context, AtomicError) -> Unit)? = null
}
