/*
 * A homepage tile that shows a skeleton loader until feature data arrives, then draws either a
 * label-style tile or a toggle-style tile. applyStyle matches the model's fieldKey to a FeatureId
 * and starts collecting that feature's StateFlow from NeonFeatureViewModel. Each Loading or Data
 * emission updates the model's isLoading and isToggleStyle flags, rebuilds the matching child
 * model from the defaults and calls applyStyle again to redraw. mainScope and tileState are shared
 * between subscribing and detaching: detach cancels the scope and clears tileState, so a later
 * attach or applyStyle can subscribe again. Label tiles with an action become clickable and run
 * that action through the hosting activity.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.commands.clientparams.neon.ToggleHomePageTile
import com.pelvatix.neon.data.HomepageTileResult
import com.pelvatix.neon.databinding.LazyHomepageTileMoleculeBinding
import com.pelvatix.neon.models.molecules.LabelHomepageTileMoleculeModel
import com.pelvatix.neon.models.molecules.LazyHomepageTileMoleculeModel
import com.pelvatix.neon.models.molecules.ToggleHomepageTileMoleculeModel
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

/**
 * The context passed in must be a ViewModelStoreOwner, because initView casts it with a hard cast
 * to obtain NeonFeatureViewModel; any other context throws ClassCastException during construction.
 */
class LazyHomepageTileMoleculeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StyleApplier<LazyHomepageTileMoleculeModel> {

    /**
     * Assigned by applyStyle. updateTileWithContent and updateTileWithLoading both read and mutate
     * it, so they need applyStyle to have run first.
     */
    lateinit var model: LazyHomepageTileMoleculeModel
    lateinit var binding: LazyHomepageTileMoleculeBinding

    private val TAG = "LazyHomepageTileMoleculeView"

    /**
     * Built from the tile data by updateCurrentTileModel. While these are still null, applyStyle
     * shows the matching child view without restyling it.
     */
    private var currentLabelHomepageTileModel: LabelHomepageTileMoleculeModel? = null
    private var currentToggleHomepageTileModel: ToggleHomepageTileMoleculeModel? = null
    private var neonFeatureViewModel: NeonFeatureViewModel? = null
    /**
     * Non-null means a collector is already running, and listenForDataEvents uses this to avoid
     * subscribing twice.
     */
    private var tileState: StateFlow<HomepageTileResult>? = null
    /**
     * A var because a cancelled scope cannot launch again; listenForDataEvents swaps in a fresh
     * one after a detach.
     */
    private var mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Set only once, by the first applyStyle whose fieldKey matches a FeatureId, so later models
     * with another fieldKey keep listening to the original feature.
     */
    internal var featureId: FeatureId? = null

    init {
        // Accessibility services get this view's class name and the role description "link"
        // instead of the plain FrameLayout defaults.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = this@LazyHomepageTileMoleculeView.javaClass.name
                info.roleDescription = "link"
            }
        })

        initView(context)
    }

    override fun applyStyle(model: LazyHomepageTileMoleculeModel) {
        this.model = model
        Timber.tag(TAG).d("applyStyle ${model.fieldKey}")

        // live update loading/content events from NeonFeatureViewModel
        FeatureId.entries.firstOrNull { it.fieldKey == model.fieldKey }?.let {
            // If the fieldKey matches no FeatureId entry, nothing subscribes and the tile only
            // ever reflects the flags already set on the model.
            if (featureId == null) {
                featureId = it
                // Start listening right away instead of waiting for onAttachedToWindow,
                // so the loading state can be shown as early as possible.
                listenForDataEvents()
            }
        }

        // While loading, only the skeleton gif (width 150) is visible and both tile variants are
        // hidden.
        if (model.isLoading) {
            val imageAtomModel = ImageAtomModel().apply {
                moleculeName = "image"
                image = "single_card_skeleton_loader"
                imageFormat = "gif"
                width = 150
            }
            binding.loadingImage.applyStyle(imageAtomModel)
            binding.loadingImage.visibility = VISIBLE
            binding.labelTile.visibility = GONE
            binding.toggleTile.visibility = GONE
        } else {
            binding.loadingImage.visibility = GONE
            // isToggleStyle picks which child view is shown; the other one is set to GONE so the
            // two never appear together.
            if (model.isToggleStyle) {
                binding.labelTile.visibility = GONE
                binding.toggleTile.visibility = VISIBLE
                currentToggleHomepageTileModel?.let { binding.toggleTile.applyStyle(it) }
            } else {
                binding.toggleTile.visibility = GONE
                binding.labelTile.visibility = VISIBLE
                currentLabelHomepageTileModel?.let { binding.labelTile.applyStyle(it) }
            }
        }
    }

    private fun initView(context: Context) {
        binding = LazyHomepageTileMoleculeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // The ViewModelProvider is keyed on the hosting owner, so tiles in the same activity share
        // one NeonFeatureViewModel.
        neonFeatureViewModel =
            ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
    }

    /**
     * Both applyStyle and onAttachedToWindow call this. The first call made with featureId set
     * subscribes, and the tileState check makes any later call a no-op until detach resets it.
     */
    private fun listenForDataEvents() {
        featureId?.let { featureId ->
            if (tileState != null) {
                // already set up...
                return
            }

            Timber.tag(TAG).w("$this $featureId need to setup up listener for events...")

            // When this yields null, the method returns with tileState still null, so the next
            // call tries again.
            tileState = neonFeatureViewModel?.getStateFlowBasedOnFeatureId(featureId)

            if (tileState == null) {
                Timber.tag(TAG).e("$this $featureId tileState null")
                return
            }

            // After onDetachedFromWindow cancels the scope, a launch on it would never run, so a
            // re-attached view needs a new scope.
            if (!mainScope.isActive) {
                Timber.tag(TAG).w("$this $featureId mainScope was not active, recreating...")
                mainScope = CoroutineScope(Dispatchers.Main)
            }

            mainScope.launch {
                Timber.tag(TAG).d("$this $featureId is listening for events...")

                // A StateFlow hands its current value to a new collector at once, so a tile that
                // attaches late still sees the latest Loading or Data. collectLatest cancels
                // handling of an older emission when a newer one arrives.
                tileState?.collectLatest {
                    when (it) {
                        is HomepageTileResult.Loading -> {
                            withContext(Dispatchers.Main) {
                                Timber.tag(TAG).i("${this@LazyHomepageTileMoleculeView} tile feature: $featureId - loading")
                                updateTileWithLoading()
                            }
                        }

                        is HomepageTileResult.Data -> {
                            withContext(Dispatchers.Main) {
                                Timber.tag(TAG).i("${this@LazyHomepageTileMoleculeView} tile feature: $featureId - tile data: ${it.tile}")
                                updateTileWithContent(it.tile)
                            }
                        }
                    }
                }
            }
        } ?: run {
            Timber.tag(TAG).e("$this featureId null or empty, cannot listen for events")
        }
    }

    /**
     * Tile kinds other than LabelHomePageTile or ToggleHomePageTile leave isToggleStyle unchanged
     * but still clear the loading state.
     */
    fun updateTileWithContent(tile: HomePageTile) {
        if (tile is LabelHomePageTile) {
            model.isToggleStyle = false
        } else if (tile is ToggleHomePageTile) {
            model.isToggleStyle = true
        }
        model.isLoading = false

        updateCurrentTileModel(tile)

        applyStyle(model)
    }

    fun updateTileWithLoading() {
        model.isLoading = true

        applyStyle(model)
    }

    /**
     * Starts from whatever the model's default child model returns and edits its slots. For each
     * text part, a null or empty value sets the slot to null. Otherwise the default slot is kept,
     * or a fallback atom is built, and then the text and any supplied color are written.
     */
    private fun updateCurrentTileModel(tile: HomePageTile) {
        if (tile is LabelHomePageTile) {
            currentLabelHomepageTileModel = model.defaultLabelHomepageTileModel
            // Example: title "" removes the headline from the model, while title "Pay" with
            // titleColor null keeps the default headline styling and only changes the text.
            if (tile.title.isNullOrEmpty()) {
                currentLabelHomepageTileModel?.topHB?.headline = null
            } else {
                if (currentLabelHomepageTileModel?.topHB != null) {
                    // Runs only when topHB exists. If it is null, the safe-call writes that follow
                    // do nothing.
                    currentLabelHomepageTileModel?.topHB?.headline =
                        model.defaultLabelHomepageTileModel?.topHB?.headline
                            ?: LabelAtomModel().apply {
                                moleculeName = "label"
                                fontStyle = "BoldBodyMedium"
                            }
                }

                currentLabelHomepageTileModel?.topHB?.headline?.text = tile.title

                // Only update text color if it's provided, if not leave default.
                tile.titleColor?.let {
                    currentLabelHomepageTileModel?.topHB?.headline?.textColor = it
                }
            }

            if (tile.subTitle.isNullOrEmpty()) {
                currentLabelHomepageTileModel?.topHB?.body = null
            } else {
                if (currentLabelHomepageTileModel?.topHB != null) {
                    currentLabelHomepageTileModel?.topHB?.body =
                        model.defaultLabelHomepageTileModel?.topHB?.body
                            ?: LabelAtomModel().apply {
                                moleculeName = "label"
                                textColor = "#6F7171" // default
                                fontStyle = "RegularMicro" // default
                            }
                }

                currentLabelHomepageTileModel?.topHB?.body?.text = tile.subTitle

                tile.subTitleColor?.let {
                    currentLabelHomepageTileModel?.topHB?.body?.textColor = it
                }
            }

            if (tile.middle.isNullOrEmpty()) {
                currentLabelHomepageTileModel?.middleLabel = null
            } else {
                // Unlike the title and subtitle branches, this checks the child model itself
                // rather than topHB, because middleLabel sits directly on it.
                if (currentLabelHomepageTileModel != null) {
                    currentLabelHomepageTileModel?.middleLabel =
                        model.defaultLabelHomepageTileModel?.middleLabel
                            ?: LabelAtomModel().apply {
                                moleculeName = "label"
                                textColor = "#000000"
                                fontStyle = "RegularTitleMedium"
                            }
                }

                currentLabelHomepageTileModel?.middleLabel?.text = tile.middle

                tile.middleColor?.let {
                    currentLabelHomepageTileModel?.middleLabel?.textColor = it
                }
            }

            // The image slot gets the tile's image name only. Size and other settings come from
            // the default middleImage when one exists.
            if (tile.image.isNullOrEmpty()) {
                currentLabelHomepageTileModel?.middleImage = null
            } else {
                if (currentLabelHomepageTileModel != null) {
                    currentLabelHomepageTileModel?.middleImage =
                        model.defaultLabelHomepageTileModel?.middleImage
                            ?: ImageAtomModel().apply {
                                moleculeName = "image"
                            }
                }
                currentLabelHomepageTileModel?.middleImage?.image = tile.image
            }

            if (tile.bottom.isNullOrEmpty()) {
                currentLabelHomepageTileModel?.bottomLabel = null
            } else {
                if (currentLabelHomepageTileModel != null) {
                    currentLabelHomepageTileModel?.bottomLabel =
                        model.defaultLabelHomepageTileModel?.bottomLabel
                            ?: LabelAtomModel().apply {
                                moleculeName = "label"
                                fontStyle = "RegularMicro"
                            }
                }

                currentLabelHomepageTileModel?.bottomLabel?.text = tile.bottom

                tile.bottomColor?.let {
                    currentLabelHomepageTileModel?.bottomLabel?.textColor = it
                }

                // bottomStyle, when present, replaces the font style, so the default or fallback
                // font applies only when the tile gives none.
                tile.bottomStyle?.let {
                    currentLabelHomepageTileModel?.bottomLabel?.fontStyle = it
                }
            }

            // Without an action, the whole tile stops being clickable and the bottom image is
            // hidden. With one, a click goes to handleTileClick and the bottom image is shown.
            if (tile.action == null) {
                this.setOnClickListener(null)
                this.isClickable = false

                binding.labelTile.binding.bottomImage.visibility = GONE
            } else {
                this.setOnClickListener { clickedView ->
                    handleTileClick(this, tile, clickedView)
                }

                this.isClickable = true

                binding.labelTile.binding.bottomImage.visibility = VISIBLE
            }

            // The badge atom is rebuilt on every update, and badgeColor falls back to the fixed
            // fill color when absent.
            if (tile.badge == null) {
                binding.labelTile.binding.topBadge.visibility = GONE
            } else {
                binding.labelTile.binding.topBadge.visibility = VISIBLE
                binding.labelTile.binding.topBadge.applyStyle(
                    FTLabelAtomModel().apply {
                        moleculeName = "ftLabelAtom"
                        text = tile.badge
                        textColor = "#FFFFFF" // default
                        fillColor = tile.badgeColor ?: "#006FC1" // default
                        fontStyle = "BoldBodySmall"
                    }
                )
            }
        } else if (tile is ToggleHomePageTile) {
            // The toggle tile drops any tile-level click listener left over from a label tile, so
            // taps reach the toggle, which carries its own action and alternate action.
            this.setOnClickListener(null)
            currentToggleHomepageTileModel = model.defaultToggleHomepageTileModel

            currentToggleHomepageTileModel?.ftToggle?.state = tile.state
            currentToggleHomepageTileModel?.ftToggle?.actionModel = tile.action
            currentToggleHomepageTileModel?.ftToggle?.alternateActionModel = tile.alternateAction

            currentToggleHomepageTileModel?.topHB?.headline?.text = tile.titleOn
            // The colored span is added only when both values are non-zero. Example: location 4
            // and length 3 colors three characters starting at index 4. When the check fails, any
            // attributeStyles already on the headline stay as they were.
            if (tile.location != 0 && tile.length != 0) {
                currentToggleHomepageTileModel?.topHB?.headline?.attributeStyles =
                    listOf(
                        AttributeStyleModel().apply {
                            type = "color"
                            length = tile.length
                            location = tile.location
                            textColor = "#008331"
                        }
                    )
            }
            currentToggleHomepageTileModel?.offHB?.headline?.text = tile.titleOff
        }
    }

    /**
     * Resubscribes after a detach and re-attach, because onDetachedFromWindow cleared tileState.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listenForDataEvents()
    }

    /**
     * The scope is cancelled before super so that no emission can restyle a detached view, and
     * tileState is cleared so the next listenForDataEvents call does not return early.
     */
    override fun onDetachedFromWindow() {
        Timber.tag(TAG).d("$this onDetachedFromWindow")
        mainScope.cancel()

        // allow re-set up
        tileState = null

        super.onDetachedFromWindow()
    }

    /**
     * The action runs only when the context is an AtomicBaseActivity. The tracking event is sent
     * only when the action's extraParameters contain the key "needSendFeedEvent", and the whole
     * map is passed along with it.
     */
    private fun handleTileClick(view: LazyHomepageTileMoleculeView, tile: HomePageTile, clickedView: View) {
        (view.context as? AtomicBaseActivity)?.executeAction(
            ActionWrapper(tile.action)
        )

        tile.action?.extraParameters?.let { extraParameters ->
            if (extraParameters.containsKey("needSendFeedEvent")) {
                (view.context as? AtomicBaseActivity)?.trackEvent("needSendFeedEvent", extraParameters)
            }
        }
    }
}
