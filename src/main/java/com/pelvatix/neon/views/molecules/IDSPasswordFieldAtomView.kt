/*
 * A password entry field that sends the typed text to the identity SDK singleton to check whether
 * the password is reused and how strong it is, then shows the outcome in a helper label and the
 * field styling. Checks run in coroutines on the IO dispatcher. They start on the first style
 * application, when focus leaves the field, and when a fragment result arrives. getUpdatedState
 * sets currentState from the SDK callbacks and then calls setStyle. setStyle hands off to one of
 * four setters, each of which posts to the activity's UI thread and records currentState there.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.neon.models.atoms.IDSPasswordFieldAtomModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.PasswordStrength
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class IDSPasswordFieldAtomView: FTEditTextAtomView {

    /**
     * Read by setStyle and updateValidity, and written both from SDK callbacks on an IO coroutine
     * and inside the setters' UI-thread blocks.
     */
    var currentState = IDSPasswordFieldState.DEFAULT

    /**
     * Makes only the first applyStyle call start a background check; later calls redraw from the
     * stored currentState.
     */
    var loaded = false

    /**
     * Display name of the last successful strength result, appended to the strength message in the
     * weak and strong labels.
     */
    var strength: String? = null

    private val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl

    /**
     * The cast runs at construction, so a context that is not a NeonMainActivity throws
     * ClassCastException; the activity is used to post UI work and to run model actions.
     */
    private val activity: NeonMainActivity = context as NeonMainActivity


    enum class IDSPasswordFieldState {
        WEAK, STRONG, DUPLICATE, DEFAULT
    }

    constructor(context: Context) : super(context) {
        unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()

    }

    override fun applyStyle(model: EditTextAtomModel) {
        // Forces the model type to password before the parent styles the field.
        model.type = "password"
        super.applyStyle(model)

        if (!loaded) {
            loaded = true

            // The first check runs off the main thread; its setters post their UI changes back
            // through the activity.
            CoroutineScope(Dispatchers.IO).launch {
                getUpdatedState()
            }
        } else {
            setStyle()
        }
    }

    fun setStyle() {
        when (currentState) {
            IDSPasswordFieldState.WEAK -> setWeakState()
            IDSPasswordFieldState.STRONG -> setStrongState()
            IDSPasswordFieldState.DUPLICATE -> setDuplicateState()
            IDSPasswordFieldState.DEFAULT -> clearState()
        }
    }

    /**
     * Does nothing when the model or its text is null. A duplicate result sets DUPLICATE, runs the
     * model's duplicateAction and stops. Otherwise the strength result picks WEAK, STRONG or
     * DEFAULT.
     */
    suspend fun getUpdatedState() {
        model?.text?.let { password ->
            var isDuplicate = false
            unifiedIdentitySecureImpl.isPasswordDuplicate(context, password) { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        // Recorded outside the callback so that the check below can stop before
                        // the strength request.
                        isDuplicate = result.data
                        if (result.data) {
                            currentState = IDSPasswordFieldState.DUPLICATE
                            activity.executeAction(ActionWrapper((model as? IDSPasswordFieldAtomModel)?.duplicateAction))
                            return@isPasswordDuplicate
                        }
                    }

                    is UnifiedIdentitySecureResult.Failure -> {
                        // A failed duplicate check is only logged, and the strength check still
                        // follows.
                        Timber.e(result.error.errorReason)
                        return@isPasswordDuplicate
                    }

                    is UnifiedIdentitySecureResult.Loading -> return@isPasswordDuplicate
                }
            }
            // A duplicate password skips the strength check
            if (isDuplicate) {
                return
            }

            unifiedIdentitySecureImpl.getPasswordStrength(context, password) { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        strength = result.data.displayName
                        // EXCELLENT, STRONG and VERY_STRONG map to STRONG; WEAK and POOR map to
                        // WEAK; any other value maps to DEFAULT.
                        when (result.data) {
                            PasswordStrength.EXCELLENT,
                            PasswordStrength.STRONG,
                            PasswordStrength.VERY_STRONG ->
                                currentState = IDSPasswordFieldState.STRONG

                            PasswordStrength.WEAK,
                            PasswordStrength.POOR -> {
                                currentState = IDSPasswordFieldState.WEAK
                                // Both weak levels show one label: a POOR result displays WEAK's
                                // display name, not POOR's.
                                strength = PasswordStrength.WEAK.displayName
                                activity.executeAction(ActionWrapper((model as? IDSPasswordFieldAtomModel)?.weakAction))
                            }

                            else -> currentState = IDSPasswordFieldState.DEFAULT
                        }
                    }

                    is UnifiedIdentitySecureResult.Failure -> Timber.e(result.error.errorReason)

                    is UnifiedIdentitySecureResult.Loading -> {}
                }
            }
            // Runs even when the strength request failed, and redraws whatever currentState holds
            // at that point.
            setStyle()
        }
    }

    /**
     * Gaining focus hides the feedback only when the inner entryField holds focus; losing focus
     * starts a fresh check.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (hasFocus) {
            if (entryField?.hasFocus() == true) {
                clearState()
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                getUpdatedState()
            }
        }
    }

    /**
     * Re-checks the password after the parent has handled the fragment result.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        CoroutineScope(Dispatchers.IO).launch {
            getUpdatedState()
        }
    }

    /**
     * Shows the warning style with the model's duplicateMessage in the helper label.
     */
    fun setDuplicateState() {
        activity.runOnUiThread {
            setWarningStyle()
            currentState = IDSPasswordFieldState.DUPLICATE
            helperTextView?.apply {
                val message = (this@IDSPasswordFieldAtomView.model as? IDSPasswordFieldAtomModel)?.duplicateMessage
                applyStyle(LabelAtomModel(message))
            }
            // Shows the helper again if clearState hid it.
            if (helperTextView?.visibility == View.GONE) {
                helperTextView?.visibility = View.VISIBLE
            }
            if (currentState != IDSPasswordFieldState.DUPLICATE) {
                val action = (model as? IDSPasswordFieldAtomModel)?.duplicateAction
                activity.executeAction(ActionWrapper(action))
            }
        }
    }

    /**
     * The label is the model's strengthMessage followed by the stored strength name.
     */
    fun setWeakState() {
        activity.runOnUiThread {
            setWarningStyle()
            currentState = IDSPasswordFieldState.WEAK
            helperTextView?.apply {
                val message = (this@IDSPasswordFieldAtomView.model as? IDSPasswordFieldAtomModel)?.strengthMessage
                applyStyle(LabelAtomModel("$message $strength"))
            }
            if (helperTextView?.visibility == View.GONE) {
                helperTextView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same as the weak state, but with the success style.
     */
    fun setStrongState() {
        activity.runOnUiThread {
            setSuccessStyle()
            currentState = IDSPasswordFieldState.STRONG
            helperTextView?.apply {
                val message = (this@IDSPasswordFieldAtomView.model as? IDSPasswordFieldAtomModel)?.strengthMessage
                applyStyle(LabelAtomModel("$message $strength"))
            }
            if (helperTextView?.visibility == View.GONE) {
                helperTextView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the helper and restores the background through setBackgroundBasedOnState; this is the
     * state that lets the parent validation run.
     */
    fun clearState() {
        activity.runOnUiThread {
            currentState = IDSPasswordFieldState.DEFAULT
            helperTextView?.visibility = View.GONE
            setBackgroundBasedOnState(model)
        }
    }

    /**
     * While a duplicate, weak or strong result is shown, the parent's validity update is skipped.
     */
    override fun updateValidity(focusOut: Boolean) {
        if (currentState == IDSPasswordFieldState.DEFAULT) {
            super.updateValidity(focusOut)
        }
    }

}
