package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model.CreateFolderModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.state.CreateFolderUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.FileNameHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * CreateFolderViewModel who handles everything needed to be managed for the Create Folder UI.
 *
 * @param log [Log]
 *
 * @property createFolderModel [CreateFolderModel]
 *
 * @property createFolderUiState [MutableStateFlow] <[CreateFolderUiState]> backing property
 * to the public createFolderState facade property getter.
 *
 * @property createFolderState [StateFlow]<[CreateFolderUiState]> It's called as a getter to
 * the UI, should be immutable and should point to a shadowing [CreateFolderUiState] variable.
 */
class CreateFolderViewModel @Inject constructor(
    private val log: Log,
    private val resources: Resources,
    private val globalNavigationHelper: GlobalNavigationHelper,
    private val createFolderModel: CreateFolderModel,
    private val moveState: MoveState,
    private val homeNavState: HomeNavState
) : ViewModel() {

    companion object {
        val LOG_TAG: String? = CreateFolderViewModel::class.simpleName
    }

    private val createFolderUiState = MutableStateFlow<CreateFolderUiState>(CreateFolderUiState.None)
    private val createFolderState = createFolderUiState.asStateFlow()

    internal var folderName: String = ""

    internal fun createFolder(
        repoName: String,
        folderName: String,
    ) {
        // A null path from getFoldersCurrentPath becomes the string "null" here, so the lookup and
        // creation then run against that literal text.
        val path = getFoldersCurrentPath().toString()
        if (!createFolderModel.checkFolderExist(repoName, folderName, path)) {
            createFolderModel.createFolder(
                folderName,
                path
            ) { result ->
                if (result.isSuccess) {
                    createFolderUiState.value = CreateFolderUiState.Created
                    log.d(LOG_TAG, "$folderName successfully created")
                } else {
                    log.d(LOG_TAG, "Folder creation was not successful")
                    createFolderUiState.value = CreateFolderUiState.Failed
                }
            }
        } else {
            log.d(LOG_TAG, "$folderName already exist")
            // Exists is decided before any create call, so an existing name never reaches
            // createFolderModel.createFolder.
            createFolderUiState.value = CreateFolderUiState.Exists
        }
    }

    fun onSaveClicked(folderName: String) {
        this.folderName = folderName
        // Creating is published before the model call so the UI can show progress even if the
        // result arrives later.
        createFolderUiState.value = CreateFolderUiState.Creating
        createFolder("SECURE_REPO", folderName)
    }

    /**
     * Should run after the UI has reacted to a terminal state, otherwise that state is seen again
     * on the next collection.
     */
    fun resetUiState() {
        createFolderUiState.value = CreateFolderUiState.None
    }

    /**
     * @return String or null
     *
     * This method queries the home nav state backstack
     * and gets the most distant path argument from the root of the home nav host
     */
    fun getFoldersCurrentPath(): String? {
        var path: String? = null
        // Scans from the top of the back stack, so the path of the deepest folder screen wins over
        // those of its ancestors.
        homeNavState.currentBackStack.apply {
            // If no entry carries a "path" argument, indexOfLast returns -1 and get(-1) throws
            // instead of yielding null.
            path = homeNavState.currentBackStack.get(indexOfLast { navBackStackEntryCheck(it) })
                .arguments
                ?.getString("path")
        }
        return path
    }

    /**
     * Get current home nav backstack, check
     * whether the screen has the goods
     * to give us what we want
     *
     * @param navBackStackEntry [NavBackStackEntry]
     * @return [Boolean]
     */
    internal fun navBackStackEntryCheck(navBackStackEntry: NavBackStackEntry): Boolean {
        // Only entries with a non-null "path" string count, so screens without that argument are
        // skipped.
        return navBackStackEntry.arguments?.getString("path") != null
    }

    fun getCreateFolderState() = createFolderState

    internal fun handleExit() {
        log.d(LOG_TAG, "exiting the create folder screen")
        homeNavState.navigateBack()
    }

    internal fun isFolderNameRegexCorrect(folderName: String) =
        FileNameHelper.isValidName(folderName)

    /**
     * Update global navigation when entering/ exiting the Edit mode
     *
     * @param isDisposing Parameter defining if we are exiting the CreateFolder mode
     * @param screenTitleRes Currently provides the title res id
     */
    internal fun updateGlobalNavigation(isDisposing: Boolean, screenTitleRes: Int) {
        with(globalNavigationHelper) {
            // The close action is shown while the screen is open and hidden while disposing,
            // always the opposite of isDisposing.
            updateTopBarCloseActionVisibility(!isDisposing)
            if (isDisposing) {
                restoreLastTitle()
                // On exit the bottom bar returns only when no move is in progress, so a move keeps
                // it hidden.
                updateBottomBarVisibility(!moveState.isMoveEnabled())
            } else {
                updateTitle(resources.getString(screenTitleRes), true)
                updateTopBarContextualMenuActionVisibility(false)
                updateBottomBarVisibility(false)
            }
        }
    }
}
