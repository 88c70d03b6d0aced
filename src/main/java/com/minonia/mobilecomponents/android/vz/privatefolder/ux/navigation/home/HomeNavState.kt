/*
 * Drives navigation inside the home section through a NavHostController that must be assigned
 * before most members run. Route strings built by the destination helpers are passed to
 * navigateTo. Back handling checks whether the current entry is a top-level home destination. If
 * it is, the whole home graph is popped and the root nav state is asked to exit; otherwise one
 * entry is popped. Folder queries read the "path" and "inMoveMode" arguments of back stack
 * entries, and ViewModel and capability lookups go to the root nav state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.detailview.DetailViewDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.folders.FoldersDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.saveas.SaveAsScreenDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.manualUpload.ManualUploadDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.NavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class HomeNavState @Inject constructor(
    private val log: Log,
    val rootNavState: RootNavState,
) : NavState {

    /**
     * Reading navController before this is assigned throws UninitializedPropertyAccessException,
     * so exitFromHome checks isNavControllerInitialized first.
     */
    internal lateinit var homeNavController: NavHostController // HOME NAV CONTROLLER

    override val navController: NavHostController
        get() = homeNavController

    /**
     * After any call to addDestinationChangeListener this list holds exactly one listener.
     */
    private val destinationChangeListeners = mutableListOf<NavController.OnDestinationChangedListener>()
    /**
     * Replaces rather than adds: every earlier listener is first unregistered from the controller,
     * so only the newest one receives callbacks.
     */
    override fun addDestinationChangeListener(listener: NavController.OnDestinationChangedListener) {
        navController.let { navController ->
            destinationChangeListeners.forEach(navController::removeOnDestinationChangedListener)
            destinationChangeListeners.clear()
            destinationChangeListeners.add(listener)
            navController.addOnDestinationChangedListener(listener)
        }
    }

    internal fun canNavigate(): Boolean {
        // Reads the root back stack, not the home one.
        return rootNavState.currentBackStack.isNotEmpty()
    }

    override fun navigateBack(): Boolean {
        printBackStack(log)
        // For example, on the folders route at path "/" with move mode off, the whole home graph
        // is left; at "/a" only one entry is popped.
        return when (isTopLevelHomeDestination()) {
            true -> exitFromHome()
            else -> navController.popBackStack()
        }
    }

    internal fun exitFromHome(): Boolean {
        // Pops up to and including the "home_graph" entry. If the controller was never assigned,
        // this returns false, but the root exit below still runs.
        val popped = if (isNavControllerInitialized) navController.popBackStack(route = "home_graph", inclusive = true) else false
        rootNavState.exitFromRoot()
        return popped
    }

    internal fun isExited(): Boolean {
        return currentBackStack.isEmpty()
    }

    internal fun isCurrentDestinationFolders(): Boolean {
        // A missing or empty "path" argument both give false.
        return !getFoldersCurrentPath().isNullOrEmpty()
    }

    // Check to see if this is the first launch of the folders navigation
    // The first launch is defined as having no entries in back stack with a path key, and no top entry
    internal fun isFirstLaunch(): Boolean {
        // An entry counts if it has a "path" key, even when the value is empty.
        val containsPathInBackStack = currentBackStack.any {
            it.arguments?.containsKey("path") == true
        }
        // An empty-string current path is not null, so it also makes this false.
        return containsPathInBackStack.not() && getFoldersCurrentPath() == null
    }

    internal fun isMoveModeEnabled(): Boolean {
        // If there is no current entry, or the key is absent, this yields false.
        return currentBackStackEntry
            ?.arguments
            ?.getBoolean("inMoveMode") == true
    }

    internal fun isTopLevelHomeDestination(): Boolean {
        return when(currentRoute) {
            HomeDestination.Folders.route -> true
            FoldersDestination.Folders.route -> {
                // isFoldersCurrentPathRoot needs the current entry to carry a "path" argument.
                return isFoldersCurrentPathRoot() && isMoveModeEnabled().not()
            }
            else -> false
        }
    }

    /**
     * By default the current move mode carries over, so moving stays on while browsing into
     * subfolders.
     */
    internal fun navigateToFolders(path: String, isMoving: Boolean = isMoveModeEnabled()) {
        navigateTo(
            route = FoldersDestination.Folders.createRoute(
                path = path,
                isMoving = isMoving
            ),
            launchAsSingleTop = false
        )
    }

    fun navigateToManualUpload(folderToSaveInto: String = "", saveAsFileName: String = "") {
        navigateTo(
            route = ManualUploadDestination.ManualUploadScreen.createArgs(
                folder = folderToSaveInto,
                file = saveAsFileName
            )
        )
    }

    fun navigateToSuggestedUploadsAllView() {
        navigateTo("suggested_uploads_graph")
    }

    fun navigateToDetailView(contentToken: String) {
        navigateTo(
            route = DetailViewDestination.DetailView.createArgs(contentToken)
        )
    }

    fun navigateToSettings() {
        navigateTo(route = "settings_graph")
    }

    fun navigateToSaveAs(uri: Uri, folderToSaveInto: String = "", saveAsFileName: String = "") {
        navigateTo(
            route = SaveAsScreenDestination.SaveAsView.createArgs(
                uri = uri,
                folder = folderToSaveInto,
                file = saveAsFileName
            )
        )
    }

    fun navigateToCreateNewFolder() {
        navigateTo(route = "create_folder_graph")
    }

    fun navigateToRename() {
        navigateTo("rename_item_graph")
    }

    // Path argument of the current back stack entry. Null if not exist.
    internal fun getFoldersCurrentPath(): String? {
        return currentBackStackEntry?.arguments?.getString("path")
    }

    /**
     * Callers need at least one entry with a non-empty path; otherwise the index stays -1 and the
     * lookup below fails. Example: [home, folders "/", folders "/a", detail] gives index 2 and
     * returns "/a".
     */
    internal fun getFoldersLatestPath(): String? {
        // Create a copy of the back stack
        val latestBackStack = currentBackStack.toMutableList()

        // Check if currentBackStackEntry was created and not added into the backstack yet, add it to get the latest path
        currentBackStackEntry?.let { currentBackStackEntry ->
            if(latestBackStack.contains(currentBackStackEntry).not()) latestBackStack.add(currentBackStackEntry)
        }

        // Iterate through the latestBackstack and get the last NavBackStackEntry with a non-empty path
        val indexOfLatestEntryWithValidPath = latestBackStack
            .withIndex()
            .lastOrNull { backStackEntry ->
                !backStackEntry.value.arguments?.getString("path").isNullOrEmpty()
            }?.index ?: -1
        log.d(LOG_TAG, "indexOfLatestEntryWithValidPath : $indexOfLatestEntryWithValidPath")
        return latestBackStack[indexOfLatestEntryWithValidPath].arguments?.getString("path")!!
    }

    internal fun isFoldersCurrentPathRoot(): Boolean {
        return isFoldersPathRoot(getFoldersCurrentPath()!!)
    }

    internal fun isFoldersPathRoot(path: String): Boolean {
        // Only the exact string "/" counts; "/a" and "" do not.
        return "/" == path
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    internal inline fun <reified T: ViewModel> fetchViewModel(): T {
        // Keyed on this instance, so the same root nav state and its factory are reused across
        // recompositions.
        val homeNavState = remember(key1 = this) {
            rootNavState
        }
        // The cast requires the composition to be hosted in a FragmentActivity. ViewModels are
        // then scoped to that activity and shared by its screens.
        val context = LocalContext.current as FragmentActivity
        return viewModel<T>(
            factory = homeNavState.viewModelFactory,
            extras = context.defaultViewModelCreationExtras,
            viewModelStoreOwner = context
        )
    }

    fun fetchCapability(id: String): ViewableCapability {
        return rootNavState.fetchCapability(id)
    }


    /**
     * Stays empty until it is assigned from outside.
     */
    override var startDestination: String = ""

    override val isNavControllerInitialized: Boolean
        get() {
        // Checks the lateinit backing field without reading it, so it never throws.
        return ::homeNavController.isInitialized
    }

    companion object {
        val LOG_TAG = "HomeNavState"
    }
}
