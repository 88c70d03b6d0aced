package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pelvatix.fintech.atomic.ui.viewmodels.FTToggleState
import com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.ToggleHomepageTileMoleculeBinding
import com.pelvatix.neon.models.molecules.ToggleHomepageTileMoleculeModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

import java.util.HashMap

@StabilityInferred(parameters = 0)
class ToggleHomepageTileMoleculeView : LinearLayout, StyleApplier<ToggleHomepageTileMoleculeModel> {
    lateinit var binding: ToggleHomepageTileMoleculeBinding
    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    lateinit var model: ToggleHomepageTileMoleculeModel

    var currentState: FTToggleState? = null
    var loadingToggleViewModel: LoadingToggleViewModel? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView(context)
    }

    /**
     * Initialize a new ToggleHomepageTileMoleculeView
     * @param context Context from the view creator
     */
    private fun initView(context: Context) {
        // Inflate the layout for the view
        binding = ToggleHomepageTileMoleculeBinding.inflate(LayoutInflater.from(context), this, true)

        // The context must be a ViewModelStoreOwner, or this cast throws; views in the same owner
        // share one LoadingToggleViewModel, so one event reaches every tile.
        loadingToggleViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
            LoadingToggleViewModel::class.java
        )

        listenForToggleEvents()
    }

    /**
     * Listen for on and off events; Responsible for updating the UI
     */
    private fun listenForToggleEvents() {
        // The context must also be a LifecycleOwner; updates stop when that owner is destroyed,
        // and not when this view is detached.
        loadingToggleViewModel?.toggleMap?.observe(context as LifecycleOwner, this::handleToggleMap)
    }

    /**
     * Update the toggle whose field key matches this tile's toggle
     * @param toggleMapRaw map of field keys to toggle states
     */
    private fun handleToggleMap(toggleMapRaw: HashMap<*, *>) {
        // Map updates can arrive before applyStyle sets the model; those are dropped, not queued.
        if (this::model.isInitialized) {
            for ((key, value) in toggleMapRaw) {
                // Only the entry whose key equals this tile's ftToggle fieldKey is applied; a null
                // fieldKey matches only a null key.
                if (key == this.model.ftToggle?.fieldKey) {
                    updateToggle(value as FTToggleState)
                }
            }
        }
    }

    /**
     * Apply the style to the view
     * @param model ToggleHomepageTileMoleculeModel attributes to apply to view
     */
    override fun applyStyle(model: ToggleHomepageTileMoleculeModel) {
        this.model = model

        applyCommonStyles(model = model)

        model.topHB?.let {
            binding.topHB.applyStyle(it)
        }

        model.offHB?.let {
            binding.offHB.applyStyle(it)
        }

        model.ftToggle?.let {
            binding.ftToggle.applyStyle(it)

            // A tile in loading keeps its spinner when the model is reapplied; only a map update
            // moves it out of loading.
            if (currentState != FTToggleState.loading) {
                // A null state counts as off.
                if (it.state == true) {
                    onState()
                } else {
                    offState()
                }
            }
        }

        model.ftSpinner?.let {
            // Missing spinner colors fall back to white background and dark spinner; the model is
            // changed in place.
            it.backgroundColor = it.backgroundColor ?: "#FFFFFF"
            it.spinnerColor = it.spinnerColor ?: "#1B1D1F"

            binding.ftSpinner.applyStyle(it)
            val loadingBarContainer = binding.ftSpinner.findViewById<LinearLayout>(
                R.id.loadingBarContainer
            )
            // Replaces the container's params so it wraps its content instead of keeping the
            // layout's sizing.
            loadingBarContainer?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Loading state; display loading spinner
     */
    private fun loadingState() {
        // Hides the toggle but leaves topHB and offHB as they were.
        currentState = FTToggleState.loading
        binding.ftSpinner.visibility = View.VISIBLE
        binding.ftToggle.visibility = View.GONE
    }

    /**
     * Off state; display toggle off and the off text
     */
    private fun offState() {
        currentState = FTToggleState.off
        // Writes the state back to the model so a later applyStyle shows off.
        model.ftToggle?.state = false
        model.ftToggle?.let { binding.ftToggle.applyStyle(it) }

        binding.topHB.visibility = View.GONE
        binding.ftSpinner.visibility = View.GONE
        binding.offHB.visibility = View.VISIBLE
        binding.ftToggle.visibility = View.VISIBLE
    }

    /**
     * On state; display toggle on and the top text
     */
    private fun onState() {
        currentState = FTToggleState.on
        // Writes the state back to the model so a later applyStyle shows on.
        model.ftToggle?.state = true
        model.ftToggle?.let { binding.ftToggle.applyStyle(it) }

        binding.topHB.visibility = View.VISIBLE
        binding.ftSpinner.visibility = View.GONE
        binding.offHB.visibility = View.GONE
        binding.ftToggle.visibility = View.VISIBLE
    }

    /**
     * Update the toggle state; display the correct UI element based on the current state
     * @param ftToggleState FTToggleState enum; Contains values loading, on, off
     */
    private fun updateToggle(ftToggleState: FTToggleState) {
        // Exhaustive over FTToggleState, so a new enum value fails to compile here.
        when(ftToggleState) {
            FTToggleState.off -> offState()
            FTToggleState.loading -> loadingState()
            FTToggleState.on -> onState()
        }
    }
}
