/*
 * Hosts the locked folder flow in a fragment whose whole view is a Compose tree. On creation it
 * checks the mandatory permissions and requests them if any are missing. A denial finishes the
 * activity. A grant sets up the private folder service and starts authorization, whose callback
 * writes a status string into a state flow. The composed content picks its screen from that status
 * and from the exit state held by ExitHandler, and lifecycle callbacks drive AuthCheckHelper's
 * session, gated by the privateFolderFiveMinAuthCheck preference.
 */
package com.minonia.verizon.lockedfolder.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.Log
import com.minonia.composables.LocalCapabilityManager
import com.minonia.composables.LocalNavController
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.VzPrivateFolderRootGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzWhite
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.verizon.lockedfolder.SolutionSdkManager
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService
import com.minonia.verizon.lockedfolder.view.exit.ExitState
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler
import com.minonia.verizon.lockedfolder.view.exit.view.LockedFolderExitView
import com.minonia.verizon.lockedfolder.view.splash.LockedFolderSplashView
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This is Locked Folder Entry Composable Fragment.
 */
class LockedFolderFragment @Inject constructor() :
  Fragment(),
  InstabugSpannableFragment {

  /**
   * These lateinit fields are filled by inject() in onAttach, which runs before onCreate, so
   * reading any of them earlier throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var log: Log
  @Inject lateinit var sdkManager: SolutionSdkManager
  @Inject lateinit var vzPrivateFolderService: VzPrivateFolderService
  @Inject lateinit var privateFolderService: PrivateFolderService
  @Inject lateinit var preferenceManager: PreferenceManager
  @Inject lateinit var authState: AuthCheckHelper
  @Inject lateinit var navState: RootNavState
  @Inject lateinit var exitHandler: ExitHandler
  @Inject lateinit var privateFolderAuthSession: PrivateFolderAuthSession

  /**
   * Starts as "unknown", which the composed content renders as the splash screen, and stays there
   * until the launch callback in setUpAndLaunch writes a new status.
   */
  private val provisionStatus = MutableStateFlow("unknown")
  /**
   * This is the read-only view the Compose content collects, so the launch callback is the only
   * writer of the status.
   */
  private val userProvisionStatus: StateFlow<String> = provisionStatus.asStateFlow()

  internal fun inject() {
    InjectionWrapper.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Goes through an overridable method so tests can replace the platform super call.
    superOnCreate(savedInstanceState)
    // Lets content draw behind the system bars; the root Box then applies safeDrawingPadding to
    // keep it inside the safe area.
    activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    // Clears any earlier Close, Reset or Exit value, so the first composition takes the else
    // branch (splash or graph) instead of the exit screen or finishing.
    exitHandler.updateExitState(ExitState.UnDefined)
    // Gives the root graph a callback that finishes the host activity.
    navState.setOnExit { exitLockedFolder() }
    showBackNavigation()
    // Must stay in onCreate, because registerForActivityResult is only accepted before the
    // fragment reaches the CREATED state.
    checkMandatoryPermissionAndLaunch()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before onCreate, so every injected field is ready when onCreate uses it.
    inject()
  }

  /**
   * Calls [Fragment.onCreate].
   *
   * @param savedInstanceState the saved state passed to [onCreate]
   */
  @VisibleForTesting
  internal open fun superOnCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return if (container == null) {
      null
    } else {
      getComposeView()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    exitHandler.unSubscribeExitState()
    // Only for an id3-registered user whose flag is still false: it starts a session and sets the
    // flag, which makes onStart skip its reset-and-login step on the next start.
    if (preferenceManager.isPrivateFolderUserId3Registered &&
      !preferenceManager.privateFolderFiveMinAuthCheck
    ) {
      authState.startAuthSession()
      preferenceManager.privateFolderFiveMinAuthCheck = true
    }
  }

  override fun onStart() {
    super.onStart()
    // Skipped while the flag set in onDestroy is true.
    if (!preferenceManager.privateFolderFiveMinAuthCheck) {
      authState.resetAuthStatusAndLoginIfNeeded()
    }
  }

  override fun onResume() {
    super.onResume()
    authState.updateAuthState(false)
  }

  override fun onStop() {
    super.onStop()
    authState.inValidateAuthSessionIfNeeded()
  }

  @VisibleForTesting
  internal open fun checkMandatoryPermissionAndLaunch() {
    if (sdkManager.hasMandatoryPermissionsForMobile()) {
      setUpAndLaunch()
    } else {
      // The result arrives later in processPermissionsResult; nothing launches until then.
      createMultiplePermissionResultLauncher().launch(sdkManager.getMandatoryPermissionsArray())
    }
  }

  @VisibleForTesting
  internal open fun createMultiplePermissionResultLauncher():
    ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions -> processPermissionsResult(permissions) }
  }

  @VisibleForTesting
  internal open fun processPermissionsResult(permissions: Map<String, Boolean>) {
    log.d(LOG_TAG, "processPermissionsResult ${permissions.entries}")
    // A single denied entry counts: {A=true, B=false} exits. An empty map has no denied entry, so
    // it proceeds to setUpAndLaunch.
    val permissionDenied = permissions.entries.any { !it.value }
    if (permissionDenied) {
      exitLockedFolder()
    } else {
      setUpAndLaunch()
    }
  }

  @VisibleForTesting
  internal open fun setUpAndLaunch() {
    log.d(LOG_TAG, "setUpAndLaunch called")
    // Set up the SDK, then start the authorization flow; the listener receives the resulting
    // provision status.
    privateFolderService.setup()
    vzPrivateFolderService.launch { authCompleteStatus -> provisionStatus.value = authCompleteStatus }
  }

  @VisibleForTesting
  @ExcludeNotGeneratedFromCodeCoverage
  internal open fun getComposeView(): ComposeView {
    val composeView = ComposeView(requireContext())
    // Ties disposal of the composition to the view lifecycle, so this must be called while a view
    // lifecycle exists, as it is from onCreateView.
    composeView.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
    )
    composeView.setContent {
      // Each write to provisionStatus recomposes this content with the new string.
      val provisionProgress by userProvisionStatus.collectAsState()
      val exitState = exitHandler.collectExitState()
      Box(
        modifier = Modifier.safeDrawingPadding(),
        contentAlignment = Alignment.TopStart,
      ) {
        CompositionLocalProvider(
          LocalNavController provides rememberNavController(),
          LocalCapabilityManager provides navState.capabilityManager,
        ) {
          Scaffold(topBar = {}) { padding: PaddingValues ->
            Column(
              modifier =
              Modifier
                .padding(padding)
                .fillMaxSize()
                .background(VzWhite),
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              // The exit state wins over the provision status; the status is only consulted while
              // the exit state is something other than Close, Reset or Exit.
              when (exitState) {
                ExitState.Close, ExitState.Reset -> {
                  ShowExitScreen()
                }
                ExitState.Exit -> {
                  // Called from composition, so it can run again on every recomposition while the
                  // state stays Exit.
                  exitLockedFolder()
                }
                else -> {
                  // Any status other than the three matched strings renders nothing inside the
                  // column.
                  when (provisionProgress) {
                    "unknown" -> {
                      LockedFolderSplashView(
                        resources = composeView.resources,
                      ) {
                        // The splash's callback sets Exit, and the next recomposition takes the
                        // Exit branch and finishes the activity.
                        exitHandler.updateExitState(ExitState.Exit)
                      }
                    }
                    "auth_success" -> {
                      log.d(LOG_TAG, "launching Private Folder.")
                      VzPrivateFolderRootGraph(
                        navState = navState,
                        launchAnalyticsAttributes = hashMapOf("Source" to "Locked Folder"),
                        navController = LocalNavController.current,
                      )
                    }
                    "auth_cancelled" -> {
                      log.d(LOG_TAG, "authentication cancelled.")
                      // Changes state during composition; the following recomposition reaches the
                      // Exit branch.
                      exitHandler.updateExitState(ExitState.Exit)
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return composeView
  }

  internal fun exitLockedFolder() {
    // Does nothing once the fragment is detached, because activity is then null and the let-style
    // safe call skips the block.
    activity?.runOnUiThread { requireActivity().finish() }
  }

  internal fun showBackNavigation(doShow: Boolean = true) {
    // The fetched capability must be a NavigationBarActionCapability; any other type makes the
    // cast throw ClassCastException.
    navState.capabilityManager.also { manager ->
      (
        manager.fetchCapability(
          CapabilityIdentifier("VzPrivateFolderTopBarBackCapability"),
        ) as NavigationBarActionCapability
        ).visible = doShow
    }
  }

  @ExcludeNotGeneratedFromCodeCoverage
  @Composable
  fun ShowExitScreen() {
    log.d(LOG_TAG, "Showing exit screen")
    // Drops the private folder graph's saved back stack so the exit screen cannot be navigated
    // back from, and hides the top bar back action to match. Before sign-in (splash, errors) no
    // graph is set, and clearBackStack of a route it can't find throws.
    LocalNavController.current.run { if (currentDestination != null) clearBackStack("vz_private_folder_root_graph") }
    // Hides the top bar back action to match the cleared back stack.
    showBackNavigation(false)
    // Hands exitLockedFolder to the exit view as its action, so leaving from there finishes the
    // activity.
    LockedFolderExitView(::exitLockedFolder)
  }

  companion object {
    val LOG_TAG: String =
      "LockedFolderFragment"
  }

  override fun getInstabugName(): String {
    // Returns the fully qualified class name as a fixed string, so the reported name is unaffected
    // if the class is renamed.
    return "com.minonia.verizon.lockedfolder.view.LockedFolderFragment"
  }
}
