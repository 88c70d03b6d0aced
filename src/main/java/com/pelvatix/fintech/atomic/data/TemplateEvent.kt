/*
 * Sealed set of template events: Loading, ModelCreated, Error and FragmentViewCreated. Each one
 * carries the triggering action and the template name, and adds what belongs to its case: the
 * parsed model, the failure, or the created fragment. A when over the four subclasses can be
 * checked for completeness.
 */
package com.pelvatix.fintech.atomic.data

import androidx.fragment.app.Fragment
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

sealed class TemplateEvent {

    abstract val action: ActionModel?

    abstract val templateName: String?

    class Loading(override val action: ActionModel?, override val templateName: String?) : TemplateEvent()

    class ModelCreated(
        override val action: ActionModel?,
        override val templateName: String?,
        val responseModel: AtomicBaseResponseModel
    ) : TemplateEvent()

    /**
     * The exception is nullable, so an Error event may carry no cause.
     */
    class Error(override val action: ActionModel?, override val templateName: String?, val exception: Throwable?) :
        TemplateEvent()

    class FragmentViewCreated(
        override val action: ActionModel?,
        override val templateName: String?,
        val fragment: Fragment
    ) : TemplateEvent()

}
