/*
 * Applies a form-update action to a page's form, then redraws that page's template. The page's
 * fragment is found by page type, falling back to the activity's current fragment. Its template
 * delegate supplies the validator, and the validator's field map and action list are edited in
 * place. Fields that get an error are also registered in the validator's form rules through
 * addFormRule. Exceptions are logged, and the main spinner is hidden either way.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.models.actions.FormUpdateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.findFragmentByPageType
import com.pelvatix.fintech.atomic.views.validation.FormFieldUpdatRuleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormRuleModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.WatcherField
import timber.log.Timber

internal open class FormUpdateActionCommand : Command {
    private val TAG = "FormUpdateActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // This is null when the context is not an AtomicMainActivity. In that case both fragment
        // lookups fail, and the update is skipped through the outer catch.
        val baseActivity: AtomicBaseActivity? = context as? AtomicMainActivity
        try {
            val formUpdateActionModel = actionWrapper.action as? FormUpdateActionModel
                ?: throw NullPointerException("action")

            // Falls back to the current fragment when the page type lookup fails
            val atomicFragment = try {
                // A null pageType, a missing fragment or a fragment of another type all throw here
                // and take the fallback.
                baseActivity?.findFragmentByPageType(formUpdateActionModel.pageType!!) as AtomicMainFragment
            } catch (e:Exception){
                Timber.tag(TAG).e(e)
                baseActivity?.currentFragment as? AtomicMainFragment
                    ?: throw NullPointerException("fragment")
            }

            val formValidator = atomicFragment.templateDelegate?.formValidator
            val formFields = formValidator?.getfieldMap()
            val ftAtomicModels = formValidator?.actionList

            // Each id toggles both the watcher field with that key and a matching button. An
            // enable value of null or false disables them.
            val ids = formUpdateActionModel.ids
            if (ids != null){
                for (id in ids){
                    formFields?.get(id)?.let { watcherField ->
                        if (watcherField is WatcherField){
                            if (formUpdateActionModel.enable == true){
                                watcherField.enable()
                            }else{
                                watcherField.disable()
                            }
                        }
                    }
                    // A button is matched first by moleculeId, and by title only when no
                    // moleculeId matches. The first match wins.
                    var actionButton = ftAtomicModels?.firstOrNull { (it as? ButtonAtomModel)?.moleculeId == id }
                    if (actionButton == null){
                        actionButton = ftAtomicModels?.firstOrNull {(it as? ButtonAtomModel)?.title == id }
                    }
                    actionButton?.let { button ->
                        button.enabled = formUpdateActionModel.enable == true
                    }
                }
            }

            // A non-empty errorMessage is set on the field and registered as a rule. Text and
            // state apply only to EditTextAtomModel fields. Any state other than "disable" (in any
            // case), including null, enables the field: "DISABLE" disables, while "readonly"
            // enables.
            formUpdateActionModel.fieldsToUpdate?.forEach { fieldToUpdateModel ->
                formFields?.get(fieldToUpdateModel.fieldKey)?.let { formField ->
                    if (formField is WatcherField){
                        val error = fieldToUpdateModel.errorMessage
                        if (!error.isNullOrEmpty()){
                            formField.setFieldError(error)
                            addFormRule(formField, formValidator)
                        }
                        if (formField is EditTextAtomModel){
                            fieldToUpdateModel.text?.let { formField.text = it }
                            if(fieldToUpdateModel.state.equals("disable", ignoreCase = true)){
                                formField.disable()
                            }else{
                                formField.enable()
                            }
                        }
                    }
                }
                // Here buttons are matched by moleculeId only. A "disable" state turns the button
                // off, and any other state leaves its flag unchanged.
                val actionButton = ftAtomicModels?.firstOrNull { (it as? ButtonAtomModel)?.moleculeId == fieldToUpdateModel.fieldKey }
                actionButton?.let { button ->
                    if (fieldToUpdateModel.state.equals("disable", ignoreCase = true)){
                        button.enabled = false
                    }
                }
            }
            // The template is redrawn once, after all edits, so the flags, errors and text appear
            // together.
            atomicFragment.templateDelegate?.reDrawTemplate()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        // This runs after the try/catch, so the spinner is hidden whether the update succeeded or
        // threw.
        baseActivity?.hideMainSpinner()
    }

    /**
     * Appends a "formFieldUpdate" rule for the field's key, unless some FormFieldUpdatRuleModel
     * already lists that key. This way, repeated errors on one field yield a single rule. A null
     * ruleModelList or a null fieldKey throws, and the caller logs it.
     */
    private fun addFormRule(
        watcherField: WatcherField,
        formValidator: AtomicFormValidator?
    ) {
        var isFieldKeyPresent = false
        formValidator?.formRules?.forEach { it ->
            it.ruleModelList!!.forEach { ruleModel ->
                if (ruleModel is FormFieldUpdatRuleModel && ruleModel.fieldModelList?.contains(watcherField.fieldKey) == true){
                    isFieldKeyPresent = true
                }
            }
        }
        if (isFieldKeyPresent){
            return
        }
        val formRuleModel = FormRuleModel()
        formRuleModel.groupName = watcherField.groupName
        formRuleModel.ruleModelList = ArrayList()
        formRuleModel.ruleModelList?.let { ruleModelList ->
            val ruleModel = FormFieldUpdatRuleModel().apply {
                type = "formFieldUpdate"
                fieldModelList = mutableListOf(watcherField.fieldKey!!)
            }
            ruleModelList.add(ruleModel)
        }
        formValidator?.formRules?.add(formRuleModel)
    }

}
