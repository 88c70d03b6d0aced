/*
 * Shows a password generator panel with a length dropdown, character-set toggles, a refresh button
 * and a save button. applyStyle copies the model into the child atom views, wires their listeners,
 * collapses the options section and requests the first password. Each toggle or length change
 * updates a setting field and calls updatePassword, which asks the shared identity SDK for a
 * password on a background coroutine. The result is written into the model's password headline,
 * then sent back for a strength rating that colors and labels the body. Save sends that same
 * headline text as a fragment result and closes the sheet if it is a dialog.
 */
package com.pelvatix.neon.views.molecules

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.pelvatix.fintech.atomic.views.atoms.FTRadioBoxAtomView
import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.GeneratePasswordMoleculeBinding
import com.pelvatix.neon.models.molecules.GeneratePasswordMoleculeModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.PasswordStrength
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * Also acts as the item click listener of the length dropdown's entry field, which
 * setupDropDownView registers.
 */
class GeneratePasswordMoleculeView: ConstraintLayout, StyleApplier<GeneratePasswordMoleculeModel>,
    AdapterView.OnItemClickListener {
    lateinit var binding: GeneratePasswordMoleculeBinding
    /**
     * Set only in applyStyle; every setup, click and result handler reads it, so none of them may
     * run before applyStyle.
     */
    lateinit var model: GeneratePasswordMoleculeModel

    /**
     * The view must be created with a NeonMainActivity context, or this cast throws while the view
     * is being constructed.
     */
    private val activity = this.context as NeonMainActivity
    private val fragmentManager = activity.supportFragmentManager
    private val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    /**
     * With passwordMinLength, this bounds the default dropdown choices, which run from 8 to 32
     * inclusive (25 entries).
     */
    private val passwordMaxLength = 32
    private val passwordMinLength = 8

    /**
     * These settings are read each time updatePassword runs, so a toggle takes effect on the next
     * generation.
     */
    var length = 16
    /**
     * The lowercase and uppercase click handlers keep at least one of these two flags true.
     */
    var lowercase = true
    var uppercase = false
    var numbers = true
    var symbols = true
    var removeSimilarChars = false

    constructor(ctx: Context): super(ctx) { initView(ctx) }
    constructor(ctx: Context, attrs: AttributeSet?): super(ctx, attrs) { initView(ctx) }
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): super(ctx, attrs, defStyleAttr) { initView(ctx) }

    /**
     * The model is stored before the setup calls because each of them reads it. collapse runs
     * before updatePassword, so the options start hidden while the first password is requested.
     */
    override fun applyStyle(model: GeneratePasswordMoleculeModel) {
        applyCommonStyles(model)
        this.model = model
        setupTitleLabel()
        setupPasswordHeadlineBody()
        setupRefreshImageButton()
        setupLink()
        setupDropDownView()
        setupOptions()
        setupSaveButton()
        collapse()
        updatePassword()
    }

    /***
     * Collapses the password options
     *    - Updates the link to match the collapsed password options
     *    - Sets the click listeners
     */
    private fun collapse() {
        val ah = binding.advancedOptions
        collapseAnimation(ah)

        // The caret image is changed in the shared link model before it is re-applied, so the
        // arrow points down while the options are hidden.
        model.dropdownLink?.imageAtomModel?.image = "ic_down_caret_blk"

        model.dropdownLink?.let {
            binding.accordionLink.applyStyle(it)
            binding.accordionLink.layoutParams.let {
                // Constraining both start and end to the container centers the link horizontally
                // in the collapsed state.
                binding.accordionLink.layoutParams = (it as LayoutParams).apply {
                    startToStart = binding.container.id
                    endToEnd = binding.container.id
                }
            }
        }

        // These calls replace the expand-state listeners, so the next tap on the link or its image
        // expands again.
        binding.accordionLink.link.setOnClickListener { onCollapsedLinkClick(it) }
        binding.accordionLink.image.setOnClickListener { onCollapsedImageClick(it) }
    }
    private fun onCollapsedLinkClick(view: View) { expand() }
    private fun onCollapsedImageClick(view: View) { expand() }
    private fun collapseAnimation(v: View) {
        // The current measured height is the starting point of the shrink. If the view has not
        // been measured yet, it is 0 and the view simply becomes GONE.
        val initialHeight = v.measuredHeight
        val a = object: Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // On the final frame the view is removed from layout instead of being left at
                    // zero height.
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }
            override fun willChangeBounds(): Boolean { return true }
        }
        // The shrink runs at about 1 dp per millisecond. For example, 300 px at density 2.0 gives
        // 150 ms.
        a.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    /***
     * Expands the password options
     *    - Updates the link to match the expanded password options
     *    - Sets the click listeners
     */
    private fun expand() {
        val ah = binding.advancedOptions
        expandAnimation(ah)

        model.dropdownLink?.imageAtomModel?.image = "ic_up_caret"

        model.dropdownLink?.let {
            binding.accordionLink.applyStyle(it)
            binding.accordionLink.layoutParams.let {
                binding.accordionLink.layoutParams = (it as LayoutParams).apply {
                    startToStart = binding.container.id
                    endToEnd = ConstraintSet.UNSET
                }
            }
        }

        binding.accordionLink.link.setOnClickListener { onExpandedLinkClick(it) }
        binding.accordionLink.image.setOnClickListener { onExpandedImageClick(it) }
    }
    private fun onExpandedLinkClick(view: View) { collapse() }
    private fun onExpandedImageClick(view: View) { collapse() }
    private fun expandAnimation(v: View) {
        // The view is measured at the parent's exact width with unbounded height, which yields the
        // natural height it will grow to.
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight

        // The height is set to one pixel before the view becomes visible, so it appears nearly
        // empty and then grows.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object: Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                v.layoutParams.height = if (interpolatedTime == 1f) {
                    // At the end the height goes back to WRAP_CONTENT, so later content changes
                    // resize the section normally.
                    LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                v.requestLayout()
            }
            override fun willChangeBounds(): Boolean { return true }
        }
// Expansion speed of 1dp/ms
        a.duration = (targetHeight / context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    /***
     * Inflates the view
     * @param ctx The view context
     */
    private fun initView(ctx: Context) {
        // Inflates the layout and attaches it to this ConstraintLayout as its children; binding is
        // ready before applyStyle runs.
        binding = GeneratePasswordMoleculeBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    /***
     * Handles updating the password strength
     * @param strength The new password rating
     */
    @SuppressLint("ResourceType")
    internal fun setPasswordStrength(strength: PasswordStrength) {
        // The model's password body is changed here and then re-applied to the view. Nothing
        // happens if the model has no password or body.
        model.password?.body?.let { body ->
            when (strength) {
                PasswordStrength.NONE -> body.setTextColor("black")
                // The color resource is read through getString, which gives its string form for
                // setTextColor. That is why ResourceType lint is suppressed.
                PasswordStrength.WEAK -> body.setTextColor(resources.getString(R.color.vds_color_feedback_error_onlight))
                PasswordStrength.POOR -> body.setTextColor(resources.getString(R.color.vds_color_feedback_warning_onlight))
                PasswordStrength.STRONG -> body.setTextColor(resources.getString(R.color.vds_color_feedback_success_onlight))
                PasswordStrength.VERY_STRONG -> body.setTextColor(resources.getString(R.color.vds_color_feedback_success_onlight))
                PasswordStrength.EXCELLENT -> body.setTextColor(resources.getString(R.color.vds_color_feedback_success_onlight))
            }
            // The enum name becomes the label. For example, VERY_STRONG becomes "VERY STRONG",
            // then "very strong", then "Very strong".
            body.text = strength.toString().replace("_", " ").lowercase(Locale.getDefault()).capitalize()
            binding.password.body?.let { bb -> bb.applyStyle(body) }
        }
    }

    /***
     * Configures the length drop down
     */
    private fun setupDropDownView() {
        model.dropDown?.let {
            // Only when the model gives no options, the list is filled with "8" through "32" as
            // strings.
            if (it.options.isNullOrEmpty()) {
                it.options = (passwordMinLength..passwordMaxLength).toList().map { it.toString() }.toMutableList()
            }
            // After styling, the entry field is cast to AutoCompleteTextView so that picking an
            // item calls onItemClick.
            binding.dropDownView.applyStyle(it)
            (binding.dropDownView.entryField as AutoCompleteTextView).onItemClickListener = this
        }
    }

    /***
     * Configure the advanced options expand/collapse link
     */
    private fun setupLink() {
        model.dropdownLink?.let {
            // The link label's font is forced to regular body large before each styling pass.
            it.labelAtomModel?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
            binding.accordionLink.applyStyle(it)
        }
    }

    /***
     * Applies the different options
     */
    private fun setupOptions() {
        // Header
        binding.optionsLabel.applyStyle(LabelAtomModel().apply {
            moleculeName = "label"
            text = "Select one or more password options."
            fontStyle = FontStyle.REGULARBODYLARGE.toString()
        })

        // Lowercase Radio Button
        with(binding.lowercase) {
            // Each radio box gets a title, a subtitle and its starting selected state from the
            // matching setting field.
            applyStyle(RadioBoxAtomModel(
                "Add lowercase",
                "a-z",
                lowercase
            ))
            // The radio view itself is passed in so the handler can flip its selected state.
            setOnClickListener { onLowercaseOptionClick(it, this) }
        }

        // Uppercase Radio Button
        with(binding.uppercase) {
            applyStyle(RadioBoxAtomModel(
                "Add uppercase",
                "A-Z",
                uppercase))

            setIsSelected(false)
            setOnClickListener { onUppercaseOptionClick(it, this) }
        }

        // Numbers Radio Button
        with(binding.numbers) {
            applyStyle(RadioBoxAtomModel(
                "Add numbers",
                "0-9",
                numbers))

            setOnClickListener { onNumbersOptionClick(it, this) }
        }

        // Symbols Radio Button
        with(binding.symbols) {
            applyStyle(RadioBoxAtomModel(
                "Add symbols",
                "!@#$%&*()",
                symbols))

            setOnClickListener { onSymbolsOptionClick(it, this) }
        }

        // Similar Characters Radio Button
        with(binding.similarChars) {
            applyStyle(RadioBoxAtomModel(
                "Remove look-alikes",
                "O/0, 8/B, I/I",
                removeSimilarChars))

            setIsSelected(false)
            setOnClickListener { onSimilarCharsOptionClick(it, this) }
        }
    }

    /***
     * Configures the password display
     */
    private fun setupPasswordHeadlineBody() {
        model.password?.let { binding.password.applyStyle(it) }
    }

    /***
     * Configures the refresh button
     */
    private fun setupRefreshImageButton() {
        model.refreshButton?.apply {
            binding.refreshButton.applyStyle(this)
            // Each refresh tap regenerates the password with the current settings.
            binding.refreshButton.setOnClickListener { onRefreshButtonClick(it) }
        }
    }

    /***
     * Configures the save button
     */
    private fun setupSaveButton() {
        model.saveButton?.let {
            binding.saveButton.applyStyle(it)
            // The button's own model is passed along so the click handler can read its action's
            // request key.
            binding.saveButton.setOnClickListener { view -> onSaveButtonClick(view, it) }
        }
    }

    /***
     * Handles the click event for the refresh button
     */
    private fun onRefreshButtonClick(view: View) { updatePassword() }

    /***
     * Handles the click event for the save button
     */
    private fun onSaveButtonClick(view: View, model: ButtonAtomModel) {
// Falls back to the "password" request key when the action has no shared text
        fragmentManager.setFragmentResult(model.action?.sharedText ?: "password", Bundle().apply {
            // Receivers of the result read "type" to learn it is a text change and "text" for the
            // value.
            putString("type", "changeText")
            // The qualified this is needed because the parameter named model shadows the view's
            // model. The saved value is the headline text, which holds the last generated
            // password.
            putString("text", this@GeneratePasswordMoleculeView.model.password?.headline?.text)
        })

// Close the sheet
        fragmentManager.fragments.let {
            // Only the top fragment is dismissed, and only when it is a DialogFragment.
            if (it.last() is DialogFragment) {
                (it.last() as DialogFragment).apply { dismiss() }
            }
        }
    }

    /***
     * Configures the title label
     */
    private fun setupTitleLabel() {
        model.title?.let { binding.title.applyStyle(it) }
    }

    /***
     * Handles the click event for the lowercase radio button
     */
    private fun onLowercaseOptionClick(view: View, radio: FTRadioBoxAtomView) {
        // Lowercase can be toggled only while uppercase is on. With the defaults (lowercase on,
        // uppercase off), tapping lowercase does nothing until uppercase has been turned on.
        if (uppercase) {
            lowercase = !lowercase
            radio.setIsSelected(!radio.isSelected)
            updatePassword()
        }
    }

    /***
     * Handles the click event for the numbers radio button
     */
    private fun onNumbersOptionClick(view: View, radio: FTRadioBoxAtomView) {
        // Numbers and symbols have no such guard and can both be turned off.
        numbers = !numbers
        radio.setIsSelected(!radio.isSelected)
        updatePassword()
    }

    /***
     * Handles the click event for the similar characters radio button
     */
    private fun onSimilarCharsOptionClick(view: View, radio: FTRadioBoxAtomView) {
        removeSimilarChars = !removeSimilarChars
        radio.setIsSelected(!radio.isSelected)
        updatePassword()
    }

    /***
     * Handles the click event for the symbols radio button
     */
    private fun onSymbolsOptionClick(view: View, radio: FTRadioBoxAtomView) {
        symbols = !symbols
        radio.setIsSelected(!radio.isSelected)
        updatePassword()
    }

    /***
     * Handles the click event for the uppercase radio button
     */
    private fun onUppercaseOptionClick(view: View, radio: FTRadioBoxAtomView) {
        // This mirrors the lowercase guard. Uppercase can be toggled only while lowercase is on,
        // so the two are never both off.
        if (lowercase) {
            uppercase = !uppercase
            radio.setIsSelected(!radio.isSelected)
            updatePassword()
        }
    }

    /***
     * Calls the password generate function with the current settings
     */
    private fun updatePassword(length: Int = this.length) {
        // A new coroutine on the Default dispatcher is started for each call. Spinner and UI
        // changes are posted back to the main thread through the activity.
        CoroutineScope(Dispatchers.Default).launch {
            activity.runOnUiThread { showSpinner() }
            try {
                // Only exceptions thrown by this call itself reach the catch block and show the
                // toast. Failures passed to the callback are only logged in onPasswordGenerated.
                unifiedIdentitySecureImpl.generatePassword(
                    context,
                    length,
                    uppercase,
                    lowercase,
                    numbers,
                    symbols
                ) { onPasswordGenerated(it) }
            } catch (e: Exception) {
                Timber.e(e.message)
                activity.runOnUiThread { showGenerateError() }
            }
            // The spinner is hidden once generatePassword returns or throws.
            activity.runOnUiThread { hideSpinner() }
        }
    }

    /***
     * Handles the generate password result
     * @param result The generate password result
     */
    private fun onPasswordGenerated(result: UnifiedIdentitySecureResult<*, *>) {
        when (result) {
            is UnifiedIdentitySecureResult.Success<*> -> {
                // The headline update is posted to the UI thread, and the strength check is then
                // chained from the same result.
                activity.runOnUiThread { updateHeadlineText(result.data as String) }
                updatePasswordStrength()
            }
            is UnifiedIdentitySecureResult.Failure<*> -> Timber.e((result.error as UnifiedInfraError).errorReason)
            is UnifiedIdentitySecureResult.Loading -> {}
        }
    }

    /***
     * Updates the headline text with the specified password
     * @param pw The new password
     */
    private fun updateHeadlineText(pw: String) {
        model.password?.let {
            it.headline?.let { h ->
                h.text = pw
                // The new password is shown in the password view's title from the headline model.
                binding.password.title?.applyStyle(h)
            }
        }
    }

    /***
     * Checks the strength of the currently displayed password
     */
    internal fun updatePasswordStrength() {
        // The rating always uses the password stored in the model headline; nothing is checked if
        // there is none.
        model.password?.headline?.text?.let { currentPW ->
            CoroutineScope(Dispatchers.Default).launch {
                activity.runOnUiThread { showSpinner() }
                try {
                    // This has the same threading and error handling as updatePassword. A thrown
                    // exception shows the strength toast, and a callback failure is only logged.
                    unifiedIdentitySecureImpl.getPasswordStrength(
                        context,
                        currentPW
                    ) { onStrengthResult(it) }
                } catch (e: Exception) {
                    Timber.e(e.message)
                    activity.runOnUiThread { showStrengthError() }
                }
                activity.runOnUiThread { hideSpinner() }
            }
        }
    }

    /***
     * Handles the password strength result
     * @param result The password strength result
     */
    private fun onStrengthResult(result: UnifiedIdentitySecureResult<*, *>) {
        // On success the PasswordStrength value is handed to setPasswordStrength on the UI thread.
        // Loading results are ignored.
        when (result) {
            is UnifiedIdentitySecureResult.Success<*> -> { activity.runOnUiThread { updateStrengthLabel(result.data as PasswordStrength)} }
            is UnifiedIdentitySecureResult.Failure<*> -> Timber.e((result.error as UnifiedInfraError).errorReason)
            is UnifiedIdentitySecureResult.Loading -> {}
        }
    }

    /***
     * Updates the label for the strength with the score
     * @param score The strength of the password
     */
    private fun updateStrengthLabel(score: PasswordStrength) {
        setPasswordStrength(score)
    }

    /***
     * Displays the main spinner
     */
    private fun showSpinner() { activity.showMainSpinner() }

    /***
     * Hides the main spinner
     */
    private fun hideSpinner() { activity.hideMainSpinner() }

    /***
     * Displays a toast and hides the main spinner
     */
    private fun showGenerateError() {
        Toast.makeText(context, "Sorry, cannot generate new password.", Toast.LENGTH_SHORT).show()
        // The spinner is also hidden here so the error path does not depend on the later
        // hideSpinner post.
        activity.hideMainSpinner()
    }

    /***
     * Displays a toast and hides the main spinner
     */
    private fun showStrengthError() {
        Toast.makeText(context, "Sorry, cannot get password strength.", Toast.LENGTH_SHORT).show()
        // This matches showGenerateError for the strength check.
        activity.hideMainSpinner()
    }

    /***
     * Called when the user selects a value
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            // The chosen value is read from the entry field's text, not from position, so it must
            // parse as an integer.
            val s = binding.dropDownView.entryField?.text.toString()
            // If parsing fails, the error is logged and length keeps its old value.
            length = Integer.parseInt(s)
            model.dropDown?.text = s
        } catch (e: Exception) {
            Timber.e("drop down item click - ${e.message}")
        }
        // A new password is requested even after a parse failure, using the unchanged length.
        updatePassword(length)
    }
}
