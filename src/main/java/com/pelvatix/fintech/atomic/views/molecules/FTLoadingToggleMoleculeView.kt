/*
 * Shows a toggle that is swapped for a spinner while its value loads, driven by the model passed
 * to applyStyle and by states published through a shared LoadingToggleViewModel. Construction
 * inflates the layout, gets the view model from the hosting context and starts observing its
 * toggleMap. Emission entries whose key matches the model's toggle fieldKey go through
 * updateToggle to one of three state methods. Each state method records currentState, writes the
 * on/off value back into the toggle model and flips spinner and toggle visibility.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.models.molecules.FTLoadingToggleMoleculeModel
import com.pelvatix.fintech.atomic.ui.viewmodels.FTToggleState
import com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtLoadingToggleMoleculeBinding
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class FTLoadingToggleMoleculeView : LinearLayout, StyleApplier<FTLoadingToggleMoleculeModel>, FormView {
    private lateinit var binding: FtLoadingToggleMoleculeBinding
    private lateinit var model: FTLoadingToggleMoleculeModel

    var loadingToggleViewModel: LoadingToggleViewModel? =
        null

    /**
     * Last state shown; applyStyle reads it so that restyling during a load keeps the spinner
     * visible. It stays null until the first state method runs.
     */
    var currentState: FTToggleState? = null

    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            // Passes the validator on to the inner toggle; binding is set in init, so this works
            // only after construction.
            binding.ftToggle.atomicFormValidator = atomicFormValidator
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        binding = FtLoadingToggleMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
        // The context must be a ViewModelStoreOwner, and a LifecycleOwner for the observer below,
        // or the cast throws; views sharing that owner get the same view model and so the same
        // toggle events.
        this.loadingToggleViewModel = ViewModelProvider(context as ViewModelStoreOwner)[LoadingToggleViewModel::class.java]
        listenForToggleEvents()
    }


    private fun listenForToggleEvents() {
        loadingToggleViewModel?.toggleMap?.observe(context as LifecycleOwner){ toggleMap ->
            if(this::model.isInitialized) {
                for ((fieldKey, ftToggleState) in toggleMap) {
                    if (fieldKey == model.ftToggle?.fieldKey) {
                        updateToggle(ftToggleState)
                    }
                }
            }
        }
    }

    private fun loadingState() {
        currentState = FTToggleState.loading
        binding.ftSpinner.visibility = View.VISIBLE
        binding.ftToggle.visibility = View.GONE
    }

    private fun offState() {
        currentState = FTToggleState.off
        // Writing the value into the model stops a later applyStyle with the same model from
        // restoring the old on value.
        model.ftToggle?.state = false
        model.ftToggle?.let { binding.ftToggle.applyStyle(it) }
        binding.ftSpinner.visibility = View.GONE
        binding.ftToggle.visibility = View.VISIBLE
    }

    private fun onState() {
        currentState = FTToggleState.on
        model.ftToggle?.state = true
        model.ftToggle?.let { binding.ftToggle.applyStyle(it) }
        binding.ftSpinner.visibility = View.GONE
        binding.ftToggle.visibility = View.VISIBLE
    }

    private fun updateToggle(ftToggleState: FTToggleState) {
        when (ftToggleState) {
            FTToggleState.loading -> loadingState()
            FTToggleState.on -> onState()
            FTToggleState.off -> offState()
            else -> {}
        }
    }

    override fun applyStyle(model: FTLoadingToggleMoleculeModel) {
        this.model = model
        model.ftToggle?.let {
            binding.ftToggle.applyStyle(it)
            // Example: if an emission set loading and the screen is then restyled, the toggle is
            // restyled but stays hidden behind the spinner; otherwise a null or false state shows
            // off.
            if (currentState != FTToggleState.loading) {
                if (it.state == true) {
                    onState()
                } else {
                    offState()
                }
            }
        }
        model.ftSpinner?.let {
            // Missing colours are filled into the model object itself, so they persist for later
            // calls.
            it.backgroundColor = it.backgroundColor ?: "#FFFFFF"
            it.spinnerColor = it.spinnerColor ?: "#1B1D1F"
            binding.ftSpinner.applyStyle(it)
            val loadingContent =
            binding.ftSpinner.findViewById<LinearLayout>(R.id.loadingBarContainer)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Sets the spinner's loadingBarContainer to wrap content in both directions; the
            // spinner layout must contain that id.
            loadingContent.layoutParams = layoutParams
        }
    }

    companion object {
        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchToggleEvent(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }
    }
}
