/*
 * A form block for choosing a CSV or JSON export format; for JSON it also shows a password field
 * and a generate-password button. Each constructor inflates the layout and gets an
 * UpdateFieldViewModel from the hosting context. applyStyle then styles each child from the model,
 * registers this view as the radio-state listener and attaches a text watcher. Radio changes and
 * password edits both write a new map into fieldViewModel.formValues, and fileFormat carries the
 * last chosen format between them. applyStyle must run before any radio callback, because
 * onStateChange reads the lateinit model.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.neon.databinding.ExportFileSelectViewMoleculeBinding
import com.pelvatix.neon.models.molecules.FTExportFileSelectViewMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

import timber.log.Timber

class FTExportFileSelectViewMoleculeView : LinearLayout, StyleApplier<FTExportFileSelectViewMoleculeModel>, FormView, NeonRadioButtonAtomView.OnStateChangeListener {

    private lateinit var binding: ExportFileSelectViewMoleculeBinding
    var title: LabelAtomView? = null
    var csvRadio: NeonRadioButtonAtomView? = null
    var csvLabel: LabelAtomView? = null
    var jsonRadio: NeonRadioButtonAtomView? = null
    var jsonLabel: LabelAtomView? = null
    var passwordField: FTEditTextAtomView? = null
    var generatePassword: ButtonAtomView? = null
    /**
     * Passes the same validator on to both radios and the password field, so all three report to
     * one form validator.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            csvRadio?.atomicFormValidator = value
            jsonRadio?.atomicFormValidator = value
            passwordField?.atomicFormValidator = value
        }
    lateinit var model: FTExportFileSelectViewMoleculeModel

    var fieldViewModel: UpdateFieldViewModel? = null
    /**
     * Stays "csv" until a JSON state change arrives, and it is sent along with the password on
     * every text edit.
     */
    var fileFormat = "csv" // Keep track of selected format

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ExportFileSelectViewMoleculeBinding.inflate(LayoutInflater.from(context), this, true)

        title = binding.title
        csvRadio = binding.csvRadio
        csvLabel = binding.csvRadioLabel
        jsonRadio = binding.jsonRadio
        jsonLabel = binding.jsonRadioLabel
        passwordField = binding.passwordField
        generatePassword = binding.generatePassword

        // The cast needs a context that is a ViewModelStoreOwner, or construction throws
        // ClassCastException. The instance is scoped to that owner, so other views under the same
        // owner see the same formValues.
        fieldViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(UpdateFieldViewModel::class.java)
    }

    override fun applyStyle(model: FTExportFileSelectViewMoleculeModel) {
        this.model = model

        // Apply common styles
        applyCommonStyles(model)

        // Title
        model.title?.let { title?.applyStyle(it) }

        // CSV Radio Button
        model.csvRadioButton?.let {
            // Registered only when the model has a CSV button; without one, CSV changes never
            // reach onStateChange and fileFormat stays as it was.
            csvRadio?.setOnStateChangeListener(this)
            csvRadio?.applyStyle(it)
            model.csvRadioLabel?.let { label -> csvLabel?.applyStyle(label) }
        }

        // JSON Radio Button
        model.jsonRadioButton?.let {
            jsonRadio?.setOnStateChangeListener(this)
            jsonRadio?.applyStyle(it)
            model.jsonRadioLabel?.let { label -> jsonLabel?.applyStyle(label) }
        }

        // Password Field
        model.jsonPasswordField?.let {
            passwordField?.applyStyle(it)
            
            // Only beforeTextChanged, onTextChanged and afterTextChanged are overridden, and only
            // afterTextChanged does any work, so formValues updates once per completed edit.
            passwordField?.entryField?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // No implementation required for updating field model
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // No implementation required for updating field model
                }

                override fun afterTextChanged(s: Editable?) {
                    // Replaces the whole map instead of merging into it, so earlier keys are
                    // dropped. For example, with fileFormat "json" and the text "abc", formValues
                    // becomes {formatType=json, password=abc}.
                    fieldViewModel?.formValues = hashMapOf(
                            "formatType" to fileFormat,
                            "password" to s.toString()
                        )
                }
            })
        }


        // Generate Password Button
        model.jsonGenerateButton?.let { generatePassword?.applyStyle(it) }

        // Handle visibility of password field based on radio button state
        if (model.jsonRadioButton?.state == true) {
            // The initial visibility follows only the JSON button's state, so a missing
            // jsonRadioButton or a false state hides the password controls.
            showPasswordField()
        } else {
            hidePasswordField()
        }
    }

    /**
     * Hide the password field and the generate-password button.
     */
    fun hidePasswordField() {
        passwordField?.visibility = View.GONE
        generatePassword?.visibility = View.GONE
    }

    /**
     * Show the password field and the generate-password button.
     */
    fun showPasswordField() {
        passwordField?.visibility = View.VISIBLE
        generatePassword?.visibility = View.VISIBLE
    }

    override fun onStateChange(model: RadioButtonAtomModel) {
        // Compares by equals against the model's JSON button; any other radio model, CSV included,
        // takes the else branch, whatever its new state.
        if (model == this.model.jsonRadioButton) {
            // Show password field for JSON
            Timber.d("State changed for JSON - ${model.fieldKey} to ${model.state}")
            showPasswordField()
            fileFormat = "json"
            // The map holds only formatType, so a password typed earlier is left out of formValues
            // until the next edit.
            fieldViewModel?.formValues = hashMapOf("formatType" to "json")
        } else {
            Timber.d("State changed for CSV - ${model.fieldKey} to ${model.state}")
            // Hide password field for CSV
            hidePasswordField()
            fileFormat = "csv"
            // The CSV map also carries only formatType, which removes any password entry written
            // while JSON was selected.
            fieldViewModel?.formValues = hashMapOf("formatType" to "csv")
        }
    }

}
