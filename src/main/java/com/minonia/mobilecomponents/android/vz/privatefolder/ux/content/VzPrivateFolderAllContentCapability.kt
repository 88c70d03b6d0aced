/*
 * Supplies the private folder "all content" screen as a capability under the route "all_content".
 * ContentView takes two view models from the hosting activity, both built by the root nav state's
 * factory. It asks the home view model to refresh the secure repo and then renders according to
 * the collected sync status. When the sync completes, it resets the sync state, loads the root
 * folder's items, and tries a migration; a successful migration triggers one more refresh.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.ClientSyncStatus
import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.DisplayProgressBar
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

/**
 * The base class receives the view model factory from the home nav state's root, the same factory
 * that ContentView uses.
 */
class VzPrivateFolderAllContentCapability @Inject constructor(
    private val navState: HomeNavState,
    private val topBarActionProvider: TopBarActionProvider,
    private val log: Log,
) : PrivateFolderAllContentCapability(navState.rootNavState.viewModelFactory) {

    companion object {
        /**
         * Tag for the debug log lines written on the idle and failed sync states.
         */
        val LOG_TAG: String = VzPrivateFolderAllContentCapability::class.java.simpleName
        const val ROUTE = "all_content"
    }

    /**
     * Always an empty list, so this capability exposes no children through childCapabilities.
     */
    @Suppress("PropertyName")
    internal val childrenCapabilities: List<Capability> = emptyList()

    // Children are fixed; assignments are ignored.
    override var childCapabilities: List<Capability>
        get() = childrenCapabilities
        set(value) {}

    // Identifier is fixed; assignments are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzPrivateFolderAllContentCapability")
        set(value) {}

    override val route: String
        get() = ROUTE

    /**
     * Starts as true; unlike identifier and childCapabilities, assignments to it are stored.
     */
    override var isEnabled: Boolean = true

  @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // Registers this screen's nav state with the top bar action provider each time ContentView
        // is composed.
        topBarActionProvider.SetCurrentNavState(navState = navState)
        val rootNavState = remember(navState) { navState.rootNavState }
        val activity = LocalContext.current as FragmentActivity
        // Scoped to the activity rather than to this composable, so the instance is shared with
        // other screens in the same activity.
        val contentViewModel: VzPrivateFolderAllContentViewModel = viewModel(
            viewModelStoreOwner = activity,
            factory = rootNavState.viewModelFactory,
        )
        val homeRootNavState = remember(navState) { navState.rootNavState }
        val homeActivity = LocalContext.current as FragmentActivity
        val homeViewModel: VzPrivateFolderViewModel = viewModel(
            viewModelStoreOwner = homeActivity,
            factory = homeRootNavState.viewModelFactory,
        )
        // Collecting the flow as state makes the when below recompose on each status change.
        val syncState = homeViewModel.syncState.collectAsState()
        PerformAction {
            homeViewModel.refreshSecureRepo()
        }
        // Statuses not listed here render nothing.
        when (syncState.value) {
            ClientSyncStatus.SYNC_IDLE -> log.d(LOG_TAG, "refreshSecureRepo SYNC_IDLE")
            ClientSyncStatus.SYNC_STARTED -> DisplayProgressBar()
            ClientSyncStatus.SYNC_COMPLETE -> {
                PerformAction {
                    homeViewModel.resetSyncState()
                    // "/" is passed as the root path for loading and navigating.
                    contentViewModel.fetchItemsAndNavigate("/")
                    contentViewModel.attemptMigration() { hasMigrated ->
                        if (hasMigrated) {
                            // Refreshes again only when the migration callback reports true, so a
                            // run with no migration ends after one refresh.
                            homeViewModel.refreshSecureRepo()
                        }
                    }
                }
            }

            ClientSyncStatus.SYNC_FAILED -> {
                log.d(LOG_TAG, "refreshSecureRepo SYNC_FAILED")
                homeViewModel.checkAndUpdateNetworkState()
                // Hides the progress indicator that SYNC_STARTED displayed.
                ShowProgress(false)
            }

            else -> {}
        }
    }
}
