/*
 * Applies a formUpdate action to the current form: each listed field is marked invalid with the
 * given error message, a rule naming that field is appended to the form validator's rule list, the
 * validator is rerun, and the template is redrawn. The data to apply come from
 * triggeredActionModel, which the caller must set before handleAction runs, not from the call's
 * arguments. The validator and template come from a weakly held TemplateDelegate, so every step
 * tolerates its loss. handleAction2 reaches the same result through updateFormFields and
 * addFormRule, which add a second rule per field.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FieldToUpdateModel
import com.pelvatix.fintech.atomic.models.actions.FormUpdateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.views.validation.FormFieldUpdatRuleModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormRuleModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.WatcherField
import java.lang.ref.WeakReference

/**
 * Context and template delegate are held weakly so the activity and template can be collected
 * while this executor lives; every use goes through get() and handles null.
 */
class FormPageBehaviorExecutor(
        model: ActionHandlerBehaviorModel? = null,
        context: WeakReference<Context>,
        templateDelegate: WeakReference<TemplateDelegate>
) :
        FTActionHandlerBehaviorExecutor {

    /**
     * Only a FormUpdateActionModel here leads to field updates; null or any other type makes a
     * formUpdate action change nothing while still returning true.
     */
    override var triggeredActionModel: BaseModel? = null

    var model: ActionHandlerBehaviorModel? = null
    var context: WeakReference<Context>? = null
    private var templateDelegate: WeakReference<TemplateDelegate>? = null

    init {
        this.model = model
        this.context = context
        this.templateDelegate = templateDelegate
    }

    /**
     * Claims only formUpdate, matched case-insensitively; the result says whether this executor
     * took the action, not whether any field was changed.
     */
    override fun handleAction(
            list: List<BehaviorConsumer>,
            actionType: String,
            position: Int,
            payload: List<BaseModel>?
    ): Boolean {
        //hide progressbar
        ((context?.get() as? AtomicMainActivity))?.hideMainSpinner()

        // The spinner above is hidden for every action type before the type check, so even actions
        // this executor does not claim stop it.
        var isFormUpdate = false
        if (actionType.equals(FTMolecules.ACTION.formUpdate.toString(), true)) {

            isFormUpdate = true
            val formUpdateActionModel = this.triggeredActionModel as? FormUpdateActionModel

            if (formUpdateActionModel != null) {

                // If the delegate was collected or has no validator, fieldDataMap is null, so the
                // loop below matches nothing and validateFields is skipped.
                val formValidator = this.templateDelegate?.get()?.formValidator

                val fieldDataMap = formValidator?.getfieldMap()

                formUpdateActionModel.fieldsToUpdate?.let { fieldsToUpdate ->
                    fieldsToUpdate.forEach { fieldToUpdate ->
                        fieldToUpdate.fieldKey?.let {
                            // Keys missing from the validator's field map, and fields that are not
                            // WatcherField, are skipped silently. Example: keys "a" and "b" where
                            // only "a" maps to a WatcherField marks "a" invalid with its
                            // errorMessage and appends one rule, leaving "b" untouched.
                            fieldDataMap?.get(it)?.let { formField ->

                                (formField as? WatcherField)?.let { fieldToUpdate3 ->
                                    fieldToUpdate3.fieldErrorMessage = fieldToUpdate.errorMessage
                                    fieldToUpdate3.isValid = false

                                    val formRule = FormRuleModel()
                                    formRule.groupName = fieldToUpdate3.groupName

                                    formRule.ruleModelList = mutableListOf()
                                    formRule.ruleModelList?.apply {
                                        this.add(FormFieldUpdatRuleModel().apply {
                                            this.type = "formFieldUpdate"
                                            this.fieldModelList = mutableListOf(fieldToUpdate.fieldKey!!)
                                        })
                                    }

                                    // Rules are appended and never removed here, so a field named
                                    // in repeated formUpdate actions gains one more rule each
                                    // time; a null formRules list drops the rule.
                                    formValidator?.formRules?.apply {
                                        this.add(formRule)
                                    }
                                }

                            }
                        }
                    }
                }

                // Validation runs only after every field has been marked and every rule appended,
                // so it sees the whole update at once.
                formValidator?.validateFields()

                this.templateDelegate?.let {
                    it.get()?.reDrawTemplate()
                }
            }

        }

        return isFormUpdate
    }

    /**
     * Passes all arguments unchanged to the interface's default implementation.
     */
    override fun handleAction(
            list: List<BehaviorConsumer>,
            actionType: String,
            position: Int,
            actionList: List<BaseModel>?,
            rootAtomicModel: ActionWrapper?
    ): Boolean {

        return super.handleAction(
                list,
                actionType,
                position,
                actionList,
                rootAtomicModel
        )
    }

    /**
     * Builds one FormRuleModel for the field's group holding two rules, formFieldUpdate and
     * validateYearCompletion, both naming only this field key, and appends it to the validator's
     * rule list.
     */
    private fun addFormRule(
            fieldToUpdate: FieldToUpdateModel,
            fieldToUpdate3: WatcherField,
            formValidator: AtomicFormValidator
    ) {
        val formRule = FormRuleModel()
        formRule.groupName = fieldToUpdate3.groupName

        formRule.ruleModelList = mutableListOf()
        formRule.ruleModelList?.apply {
            this.add(FormFieldUpdatRuleModel().apply {
                this.type = "formFieldUpdate"
                this.fieldModelList = mutableListOf(fieldToUpdate.fieldKey!!)
            })
        }

        formRule.ruleModelList?.apply {
            this.add(FormFieldUpdatRuleModel().apply {
                this.type = "validateYearCompletion"
                this.fieldModelList = mutableListOf(fieldToUpdate.fieldKey!!)
            })
        }

        formValidator.formRules?.apply {
            this.add(formRule)
        }
    }

    private fun updateFormFields(
            formUpdateActionModel: FormUpdateActionModel,
            formValidator: AtomicFormValidator
    ) {
        val formFieldMap = formValidator.getfieldMap()
        formUpdateActionModel.fieldsToUpdate?.let {
            it.forEach { fieldToUpdate ->
                fieldToUpdate.fieldKey?.let { fieldKey ->
                    formFieldMap?.get(fieldKey)?.let { formField ->


                        (formField as? WatcherField)?.let { fieldToUpdate3 ->
                            fieldToUpdate3.fieldErrorMessage = fieldToUpdate.errorMessage
                            fieldToUpdate3.isValid = false

                            addFormRule(fieldToUpdate, fieldToUpdate3, formValidator)
                        }

                    }
                }
            }
        }
    }

    /**
     * Same contract as handleAction, returning true for any formUpdate action, but field updates
     * go through updateFormFields, so each matched field gets the two-rule group from addFormRule
     * instead of the single formFieldUpdate rule.
     */
    fun handleAction2(
            list: List<BehaviorConsumer>,
            actionType: String,
            position: Int,
            payload: List<BaseModel>?
    ): Boolean {

        //hide progressbar
        ((context?.get() as? AtomicMainActivity))?.hideMainSpinner()

        var isFormUpdate = false
        if (actionType.equals(FTMolecules.ACTION.formUpdate.toString(), true)) {

            isFormUpdate = true
            val formUpdateActionModel = this.triggeredActionModel as? FormUpdateActionModel

            if (formUpdateActionModel != null) {

                val formValidator = this.templateDelegate?.get()?.formValidator

                // Field updates and validation both need the validator, so both are skipped
                // together when it is null; the redraw below still runs.
                formValidator?.let {
                    updateFormFields(formUpdateActionModel, it)
                    it.validateFields()
                }

                this.templateDelegate?.let {
                    it.get()?.reDrawTemplate()
                }
            }

        }

        return isFormUpdate
    }

    override fun getPositionFromAction(): Int {
        return super.getPositionFromAction()
    }
}
