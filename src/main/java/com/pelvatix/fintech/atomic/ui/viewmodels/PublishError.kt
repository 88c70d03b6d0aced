/*
 * Reports a failed call as a TemplateEvent.Error carrying the action, its pageType and the
 * exception; receivers that are not a TemplateViewModel throw ClassCastException.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

internal fun ApiViewModel.publishError(action: ActionModel, error: ApiError) {
    (this as TemplateViewModel).setTemplateEvent(TemplateEvent.Error(action, action.pageType, error.exception))
}
