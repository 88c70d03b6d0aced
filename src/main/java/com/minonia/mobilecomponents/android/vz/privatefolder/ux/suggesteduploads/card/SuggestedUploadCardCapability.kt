/*
 * Supplies the suggested-uploads card as a private folder view capability and shows it only when
 * cards are enabled, the folder path is at the root, and neither multi-select nor move mode is
 * active. ContentView gets two view models from the hosting activity through the root navigation
 * state's factory. The folder path comes from the all-content view model, and card enablement
 * comes from the card view model. Card clicks go back to the card view model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view.SuggestedUploadsCardsView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

/**
 * The three injected states are only read inside ContentView, where they feed the visibility
 * check.
 */
class SuggestedUploadCardCapability @Inject constructor(
    private val navState: HomeNavState,
    private val moveState: MoveState,
    private val multiSelectState: MultiSelectState,
) :
    PrivateFolderViewCapability {
    /**
     * Reads return childrenCapabilities, which is empty, and the setter discards any assigned
     * value.
     */
    override var childCapabilities: List<Capability>
        get() = childrenCapabilities
        set(value) {}
    /**
     * A new identifier with the same fixed name is built on every read, and assignments are
     * ignored.
     */
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzPrivateFolderSuggestedUploadsCardCapability")
        set(value) {}
    override var isEnabled = true

    /**
     * Reuses the home navigation icon, colour and title, and builds a new model on each read.
     */
    override val navigationModel: NavigationModel get() = NavigationModel(
        icon = R.drawable.asset_nav_home,
        selectionColor = R.color.asset_nav_home_selected,
        title = R.string.navigation_menu_home
    )

    override val route: String get() = ROUTE

    internal val childrenCapabilities: List<Capability> = listOf()

    /**
     * Recomposes whenever the folder path or the enabled state emits a new value.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // View models are scoped to the hosting activity and built by the root navigation factory.
        val contentRootNavState: RootNavState = navState.rootNavState
        // Throws ClassCastException if the composition is not hosted in a FragmentActivity.
        val contentActivity = LocalContext.current as FragmentActivity
        // Scoping to the activity returns the same instance to any other caller asking for this
        // type from that activity.
        val allContentViewModel: VzPrivateFolderAllContentViewModel = viewModel(
            viewModelStoreOwner = contentActivity,
            factory = contentRootNavState.viewModelFactory
        )
        val currentPath = allContentViewModel.foldersPath.collectAsState()
        val cardRootNavState: RootNavState = navState.rootNavState
        val cardActivity = LocalContext.current as FragmentActivity
        val viewModel: SuggestUploadCardViewModel = viewModel(
            viewModelStoreOwner = cardActivity,
            factory = cardRootNavState.viewModelFactory
        )
        // Keying remember on the flow keeps the same subscription across recompositions until the
        // flow instance itself changes.
        val isSuggestUploadEnabled =
            remember(viewModel.cardsState.cardsEnabledState) {
                viewModel.cardsState.cardsEnabledState
            }.collectAsState().value
        // All four conditions must hold: for example, being inside a subfolder hides the cards
        // even when they are enabled and no mode is active.
        AnimatedVisibility(
            visible = isSuggestUploadEnabled &&
                    !multiSelectState.isMultiSelectEnabled() &&
                    navState.isFoldersPathRoot(currentPath.value) &&
                    !moveState.isMoveEnabled(),
        ) {
            SuggestedUploadsCardsView(
                items = viewModel.items,
                onCloseClicked = viewModel::onCardsClosed,
                onSeeMoreClicked = viewModel::onSeeMoreClicked,
                onItemClicked = viewModel::onItemClicked
            )
        }
    }

    companion object {
        /**
         * Exposed through the route property as this capability's navigation route.
         */
        const val ROUTE = "suggested_uploads_card"
    }
}
