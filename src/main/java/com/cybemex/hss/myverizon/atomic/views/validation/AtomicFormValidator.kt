/*
 * Tracks a form's registered fields, radio groups, accessibility fields and actions, and evaluates
 * form rules over them to enable or disable each group's actions and to apply field effects. Views
 * register and unregister themselves. Radio buttons that share a fieldKey are merged into one
 * RadioGroupModel, which stands in for them when rules look up field ids. validateFields walks
 * every FormRuleModel, resolves each rule's field ids through the maps and reports changed groups
 * through formActionUpdateAction. Effects can call back into updateRules, which edits rule field
 * lists in place and re-runs validateFields only when a list changed.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import android.util.Log

import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel

class AtomicFormValidator {

    /**
     * Holds non-radio fields keyed by fieldKey; registering another field with the same key
     * replaces the earlier one.
     */
    private val fieldMap = HashMap<String, FormField>()
    /**
     * Holds one RadioGroupModel per shared radio fieldKey, with every registered button that has
     * that key.
     */
    val radioFieldMap = HashMap<String, RadioGroupModel>()
    private val accessibilityFieldMap = HashMap<String, FormAccessibilityField>()
    /**
     * validateFields enables or disables these actions, matched to form rules by groupName.
     */
    val actionList = ArrayList<FormAction>()
    var formRules: MutableList<FormRuleModel> = ArrayList()
    var updateAllAction: (() -> Unit)? = null
    /**
     * Receives the groupName of a group whose actions changed between enabled and disabled.
     */
    var formActionUpdateAction: ((String?) -> Unit)? = null
    /**
     * Receives the fieldKey of a field an effect altered, for example after ClearTextEffect clears
     * it.
     */
    var formFieldUpdateAction: ((String?) -> Unit)? = null

    fun getfieldMap(): HashMap<String, FormField> = fieldMap

    /**
     * Returns the first RuleModel across all form rules whose ruleId matches, or null. The result
     * is the live model, so edits to its fieldModelList change later validation.
     */
    private fun getMutableRule(ruleId: String?): RuleModel? {
        formRules.forEach {
            it.ruleModelList?.forEach { ruleModel ->
                if (ruleModel.ruleId == ruleId) {
                    return ruleModel
                }
            }
        }
        return null
    }

    fun deselectOtherRadioButtons(fieldKey: String, fieldValue: String) {
        if (radioFieldMap.isEmpty())
            return

        // Selects exactly the buttons whose fieldValue equals the given value and deselects the
        // rest of the group, then refreshes all views. An unknown key changes nothing and fires no
        // callback.
        radioFieldMap.forEach { (key, value) ->
            if (key == fieldKey) {
                value.list.forEach { radioObject ->
                    run {
                        radioObject.state = radioObject.fieldValue == fieldValue
                    }
                }
                updateAllAction?.invoke()
                return
            }
        }
    }

    /**
     * Collects the non-null values of fields in the given group, keyed by fieldKey; a null group
     * yields an empty map. Radio values are added after plain fields, under the group's key, so a
     * radio value overwrites a plain field that has the same key.
     */
    fun getFormValues(groupName: String?): HashMap<String, Any> {
        val instrumentation = HashMap<String, Any>()
        if (groupName == null)
            return instrumentation
        fieldMap.forEach {
            if (it.value.fieldValue() != null && it.value.groupName == groupName) {
                instrumentation[it.key] = it.value.fieldValue()!!
            }
        }
        radioFieldMap.forEach {
            val radioValue = it.value.fieldValue()
            if (it.value.fieldKey != null) {
                if (radioValue != null && it.value.groupName == groupName) {
                    instrumentation[it.value.fieldKey!!] = radioValue
                }
            }
        }
        return instrumentation
    }

    fun registerAccessibilityField(accessibilityField: FormAccessibilityField) {
        if (accessibilityField.accessibilityFieldId != null)
            if (accessibilityField.accessibilityFieldId != null) {
                accessibilityFieldMap[accessibilityField.accessibilityFieldId!!] = accessibilityField
            }
    }

    fun registerAction(action: FormAction) {
        actionList.add(action)
    }

    /**
     * A checked radio button records its fieldValue as the group's initialValue; if several are
     * checked, the last one registered wins. Fields without a key are ignored.
     */
    fun registerField(field: FormField) {
        if (field is RadioButtonAtomModel) {
            val radioKey = field.fieldKey
            if (radioKey != null) {
                val oldValue = radioFieldMap[radioKey] ?: RadioGroupModel().apply {
                    this.fieldKey = radioKey
                    this.groupName = field.groupName
                }
                if (field.state == true) {
                    oldValue.initialValue = field.fieldValue
                }
                // Registering the same button again does not add it to the group twice.
                if (!oldValue.list.contains(field)) {
                    oldValue.list.add(field)
                }
                radioFieldMap[radioKey] = oldValue
            }
        } else {
            if (field.fieldKey != null) {
                fieldMap[field.fieldKey!!] = field
            }
        }
    }

    /**
     * Returns false if any buildable rule of the effect fails. Rules the factory cannot build and
     * ids that match no field are skipped, so an effect with no rules counts as valid.
     */
    fun runEffectRules(effectModel: FormFieldEffectModel): Boolean {
        var isEffectValid = true
        effectModel.rules?.forEach { ruleModel ->
            val rule = RuleFactory.getRule(ruleModel)
            if (rule != null) {
                rule as Rule<FormField>
                val fieldList = arrayListOf<FormField>()
                ruleModel.fieldModelList?.forEach { fieldId ->
                    if (radioFieldMap[fieldId] == null) {
                        if (fieldMap[fieldId] != null) {
                            fieldList.add(fieldMap[fieldId]!!)
                        }
                    } else {
                        radioFieldMap[fieldId]?.let { fieldList.add(it) }
                    }
                }

                // Regex rules use their effect-specific check instead of isValid.
                val isValid = if (rule is RegexRule) {
                    rule.isValidForEffects(fieldList)
                } else {
                    rule.isValid(fieldList)
                }
                if (!isValid) {
                    isEffectValid = false
                }
            }
        }
        return isEffectValid
    }

    fun unregisterAccessibilityField(accessibilityField: FormAccessibilityField) {
        if (accessibilityField.accessibilityFieldId != null && accessibilityField.accessibilityFieldId != null) {
            accessibilityFieldMap.remove(accessibilityField.accessibilityFieldId!!)

        }
    }

    fun unregisterField(field: FormField) {
        if (field is RadioButtonAtomModel) {
            val radioKey = field.fieldKey
            if (radioKey != null) {
                // The group stays in the map even after its last button is removed.
                val oldValue = radioFieldMap[radioKey] ?: return
                if (oldValue.list.contains(field)) {
                    oldValue.list.remove(field)
                }
                radioFieldMap[radioKey] = oldValue
            }
        } else {
            if (field.fieldKey != null) {
                fieldMap.remove(field.fieldKey!!)
            }
        }
    }

    /**
     * @param accessibilityId - id of the accessibility field to focus
     * @param updateAccessibilityFocus - callback for view to update focus
     */
    fun updateAccessibilityFieldFocus(
        accessibilityId: String,
        updateAccessibilityFocus: (() -> Unit)? = null
    ) {
        // An unknown id leaves focus unchanged, but the callback still runs.
        val field = accessibilityFieldMap[accessibilityId]
        field?.requestFocus(true)
        updateAccessibilityFocus?.invoke()
    }

    /**
     * For each rule id, adds fieldKey to the rule's field list when validity is true and removes
     * it when false; for example, a rule over [a] with key b becomes [a, b]. Validation re-runs
     * only if some list actually changed, so repeating the same call does not re-enter
     * validateFields.
     */
    fun updateRules(validity: Boolean, ruleIds: List<String>?, fieldKey: String?) {
        var isUpdated = false
        ruleIds?.forEach {
            val rule = getMutableRule(it)
            val ruleFields = rule?.fieldModelList
            if (validity) {
                //Add field key when validity true. If already present doesnt add
                if (ruleFields != null && !ruleFields.contains(fieldKey)) {
                    ruleFields.add(fieldKey!!)
                    rule.fieldModelList = ruleFields
                    isUpdated = true
                }
            } else {
                //Remove field key when validity false. If already not present doesnt remove
                if (ruleFields != null && ruleFields.contains(fieldKey)) {
                    ruleFields.remove(fieldKey)
                    rule.fieldModelList = ruleFields
                    isUpdated = true
                }
            }
        }
        if (isUpdated) {
            validateFields()
        }
    }

    fun validateFields() {
        Log.d("AtomicFormValidator", "validateFields called")
        if (formRules.isEmpty())
            return
        formRules.forEach { formRuleModel ->
            val groupName = formRuleModel.groupName
            var isValid = true
            var isChangeFound = false
            // A form rule with no rules enables all actions of its group unconditionally.
            // return@forEach moves on to the next form rule, so this group's effects are skipped.
            if (formRuleModel.ruleModelList.isNullOrEmpty()) {
                actionList.forEach {
                    if (it.groupName == groupName) {
                        if (!it.enabled) {
                            isChangeFound = true
                        }
                        it.enable()
                    }
                }
                if (isChangeFound)
                    formActionUpdateAction?.invoke(groupName)
                return@forEach
            } else {
                formRuleModel.ruleModelList?.forEach { ruleModel ->
                    val rule = RuleFactory.getRule(ruleModel) as? Rule<FormField>

                    // get all values for rule
                    val fieldIdList = ruleModel.fieldModelList
                    // Rules with no field ids, or with no implementation, are skipped and never
                    // make the group invalid.
                    if (!fieldIdList.isNullOrEmpty()) {
                        if (rule != null) {

                            val fieldList = arrayListOf<FormField>()
                            fieldIdList.forEach { fieldId ->
                                if (radioFieldMap[fieldId] == null) {
                                    if (fieldMap[fieldId] != null) {
                                        fieldList.add(fieldMap[fieldId]!!)
                                    }
                                } else {
                                    radioFieldMap[fieldId]?.let { fieldList.add(it) }
                                }
                            }
                            if (!rule.isValid(fieldList)) {
                                isValid = false
                            }
                        }
                    }
                }
                // Every rule of the group must pass for its actions to be enabled. isChangeFound
                // records whether any action actually flipped, so the callback fires only on a
                // change.
                actionList.forEach {
                    if (it.groupName == groupName) {
                        if (isValid) {
                            if (!it.enabled) {
                                isChangeFound = true
                            }
                            it.enable()
                        } else {
                            if (it.enabled) {
                                isChangeFound = true
                            }
                            it.disable()
                        }
                    }
                }
                if (isChangeFound)
                    formActionUpdateAction?.invoke(groupName)
                //Run effects
                formRuleModel.effectModelList?.forEach { effectModel ->
                    var isEffectActive = true
                    val effect = EffectsFactory.getEffect(effectModel)
                    val field = effectModel.fieldKey?.let { fieldMap[it] }
                    if (field != null) {
                        Log.d("AtomicFormValidator", "effects executed on ${field.fieldKey}")
                        if (effect != null) {
                            // The effect's own validate decides whether it is active, and
                            // setEffect applies that result. With ClearTextEffect this calls
                            // updateRules, which can re-enter validateFields.
                            isEffectActive = effect.validate(field, effectModel, this)
                        }
                        effect?.setEffect(isEffectActive, field, effectModel, this)
                    }
                }
            }
        }
    }
}
