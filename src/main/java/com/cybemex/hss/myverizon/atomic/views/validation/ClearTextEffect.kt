package com.cybemex.hss.myverizon.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.ClearableModelProtocol
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel

/**
 * Clears a field when its effect rules pass, and keeps the activated rules in step with that
 * outcome.
 */
class ClearTextEffect : Effect<FormField> {

    /**
     * @param needToClear - true when need to clear text field
     * @param field: field to clear text
     * @param effectModel: model for effects
     * @param formValidator - the form validation class
     **/
    override fun setEffect(
        needToClear: Boolean,
        field: FormField,
        effectModel: FormFieldEffectModel,
        formValidator: AtomicFormValidator
    ) {
        if (needToClear && field is ClearableModelProtocol) {
            field.clear()
            formValidator.formFieldUpdateAction?.invoke(field.fieldKey)
        }
        // A cleared field is removed from the activated rules; otherwise it is added back, which
        // can trigger validateFields again.
        val validity = !needToClear
        formValidator.updateRules(
            validity,
            effectModel.activatedRuleIds,
            field.fieldKey
        )
    }

    override fun validate(
        field: FormField,
        effectModel: FormFieldEffectModel,
        formValidator: AtomicFormValidator
    ): Boolean {
        return formValidator.runEffectRules(effectModel)
    }
}
