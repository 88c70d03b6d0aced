/*
 * Routes one action to exactly one command object by its action type string, after a veto check by
 * shouldRunAction. execute walks a long when chain top to bottom, and the first matching branch
 * wins, so the order of branches decides which command runs when two types could match. Most
 * comparisons ignore case. A null action, a null type, or a type no branch knows falls through to
 * the additional executer set with registerActionCommand. A composite ACTIONS type re-enters
 * execute once for each child action. Each exec hook is open, so a subclass can replace the
 * command used for one type while keeping the dispatch order.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.utils.SingletonHolder

import timber.log.Timber

/**
 * Implements ActionCommandExecuter as an open dispatcher whose exec hooks a subclass may override.
 * The nullable context passed to the constructor is not stored in any property here; each execute
 * call supplies its own non-null context.
 */
internal open class ActionCommandExecuterImpl(context: Context?) : ActionCommandExecuter {

    /**
     * Tag passed to Timber for the debug line written when shouldRunAction vetoes an action.
     */
    private val TAG = "ActionCommandExecuterImpl"
    /**
     * Fallback handler used only by the else branch of execute, for types that no branch matches,
     * including a null action or a null type. It holds one handler at a time, so registering a new
     * one replaces the old one. While it is null, unmatched actions are dropped without any log.
     */
    var additionalActionCommandExecuter : ((ActionWrapper, Context)->Unit)? = null
    /**
     * Veto checked at the top of every execute call, before any dispatch. The default lets every
     * action run. Because ACTIONS re-enters execute, the check also runs once for each nested
     * child. A child that is vetoed is skipped alone, and its siblings still run.
     */
    var shouldRunAction: (ActionWrapper, Context) -> Boolean = {_, _ -> true}

    /**
     * The companion is the SingletonHolder for this class, built from the constructor reference,
     * so the shared instance is created from the Context? argument that SingletonHolder receives.
     */
    companion object : SingletonHolder<ActionCommandExecuterImpl, Context?>(::ActionCommandExecuterImpl)

    /**
     * Looks at actionWrapper.action and calls at most one exec hook, or the fallback handler.
     * Nothing is returned, so the caller cannot tell whether the type was known or whether the
     * call was vetoed.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        /**
         * action may be null, and every branch below guards it with ?. so that a null action
         * reaches the else branch rather than throwing.
         */
        val action = actionWrapper.action
        /**
         * A false result stops here, and neither the typed hook nor the fallback handler runs.
         */
        if(!shouldRunAction(actionWrapper, context)) {
            Timber.tag(TAG).d("shouldRunAction returned false for actionType: ${action?.actionType}")
            return
        }
        when {
            // FTOPENPAGE, OPENPAGE and RETRY all go to the FT open-page command. Each test yields
            // false through ?: false when the action or its type is null, so the when moves on to
            // later branches.
            action?.actionType?.equals(FTMolecules.ACTION.FTOPENPAGE.toString(), true) ?: false
                    || action?.actionType?.equals(FTMolecules.ACTION.OPENPAGE.toString(), true) ?: false
                    || action?.actionType?.equals(FTMolecules.ACTION.RETRY.toString(), true) ?: false -> execFTOpenPageActionCommand(actionWrapper, context)
            // Each branch compares the type with the enum constant's toString ignoring case, so
            // for example "back" and "BACK" both pick the back command.
            action?.actionType?.equals(FTMolecules.ACTION.BACK.toString(), true) ?: false -> execBackActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.ALERT.toString(), true) ?: false -> execShowAlertDialogActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.FTNONDISMISSIBLEALERT.toString(), true) ?: false -> execShowNonDismissibleAlertDialogActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.OPENURL.toString(), true) ?: false -> execOpenUrlActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.OPENSHARESHEET.toString(), true) ?: false -> execOpenShareSheetActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.COPYTOCLIPBOARD.toString(), true) ?: false -> execCopyToClipBoardActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.DOWNLOADKEYPHRASE.toString(), true) ?: false -> execDownloadTextActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.NOTIFICATIONXBUTTON.toString(), true) ?: false -> execCloseTopNotificationCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.WIFISETTING.toString(), true) ?: false -> execWifiSettingActionCommand(actionWrapper, context)
            // openLocalTemplate and openBottomSheet, on the next line, are separate branches, yet
            // both call the same local-template hook.
            action?.actionType?.equals(FTMolecules.ACTION.openLocalTemplate.toString(), true) ?: false -> execOpenLocalTemplateActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.openBottomSheet.toString(), true) ?: false -> execOpenLocalTemplateActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.NAVSEARCH.toString(), true) ?: false -> execSearchActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.PERMISSIONCHECKACTION.toString(), true) ?: false -> execPermissionCheckActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.permissionRequestAction.toString(), true) ?: false -> execPermissionRequestActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.NONE.toString(), true) ?: false -> execNoneActionCommand(actionWrapper, context)
            // localStore and LOCALSTORE are two constants, but the comparison ignores case, so
            // either spelling in the data reaches the local-store command.
            action?.actionType?.equals(FTMolecules.ACTION.localStore.toString(), true)?: false ||
                    action?.actionType?.equals(FTMolecules.ACTION.LOCALSTORE.toString(), true)?: false ->
                executeLocalStoreActionCommand(actionWrapper, context)
            // Composite action that holds a list of child actions. It does no work of its own and
            // only replays its children.
            action?.actionType?.equals(FTMolecules.ACTION.ACTIONS.toString(), true) ?: false -> {
                // When the actions list is null, nothing runs and the fallback handler is not
                // called either. An empty list also runs nothing.
                action?.actions?.let { actions ->
                    actions.forEach { actionModel ->

                        val actionWrapper = ActionWrapper(action = actionModel,
                            requestParams = actionWrapper.requestParams)
                        // Each child is wrapped with only its own action model and the parent's
                        // requestParams, then dispatched through execute. That means
                        // shouldRunAction, nested ACTIONS and the fallback all apply to it.
                        // Children run in list order, one after another, so [BACK, ALERT] runs the
                        // back command and then the alert.
                        execute(actionWrapper, context)
                    }
                }
            }
            // bottomSheetAlert uses the generic bottom-sheet dialog command, which is separate
            // from the ALERT and FTNONDISMISSIBLEALERT dialog branches above.
            action?.actionType?.equals(FTMolecules.ACTION.bottomSheetAlert.toString(), true) ?: false -> execShowBottomSheetDialogActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.ftRefreshPages.toString(), true) ?: false -> execFTUpdatePagesActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.oneTimeAction.toString(),true)?:false -> execFTOneTimeKeyActionCommand(actionWrapper, context)
            // showPageNotification goes to the FT notification command, and hidePageNotification
            // further down has its own hide command.
            action?.actionType?.equals(FTMolecules.ACTION.showPageNotification.toString(),true)?:false -> execFTNotificationActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.ftPopBackToPageType.toString(),true)?:false -> execFTPopBackToPageType(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.showErrorNotification.toString(),true)?:false -> execShowErrorNotificationActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.startIntent.toString(),true)?:false -> execStartIntentActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.formUpdate.toString(),true)?:false -> execFormUpdateActionCommand(actionWrapper, context)
            // This comparison and the next one pass no ignoreCase argument, so delayedAction and
            // ftActionSheetResize match only when the type's case agrees with the constant's
            // toString exactly. A type such as "DELAYEDACTION" falls through to later branches and
            // may reach the fallback.
            action?.actionType?.equals(FTMolecules.ACTION.delayedAction.toString())?:false -> execDelayedActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.ftActionSheetResize.toString())?:false -> execFTBottomSheetResizeActionCommand(actionWrapper, context)
            // enableMolecule shares the form-update hook with formUpdate. Overriding
            // execFormUpdateActionCommand therefore changes both types.
            action?.actionType?.equals(FTMolecules.ACTION.enableMolecule.toString(),true)?:false -> execFormUpdateActionCommand(actionWrapper, context)
            "setFormValues".equals(action?.actionType, true) -> executeSetFormValuesActionCommand(actionWrapper, context)
            "setJsonFormValues".equals(action?.actionType, true) -> executeSetJsonFormValuesActionCommand(actionWrapper, context)
            // Types matched against string literals, such as setFormValues and ftAddListItem, are
            // compared with String.equals ignoring case. A null type gives false there too, so
            // those branches stay null-safe.
            action?.actionType?.equals(FTMolecules.ACTION.showInfotip.toString(),true)?:false -> execFTShowInfotipActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.hidePageNotification.toString(),true)?:false -> execHidePageNotificationActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.actionFilterSaveChanges.toString(),true)?:false -> execUpdateTileFilterActionCommand(actionWrapper, context)
            action?.actionType?.equals(FTMolecules.ACTION.actionSelectCheckbox.toString(),true)?:false -> execSelectCheckboxActionCommand(actionWrapper, context)
            // backToRoot clears to the root, while ftPopBackToPageType above pops to a page type.
            // Each has its own command.
            action?.actionType?.equals(FTMolecules.ACTION.backToRoot.toString(),true)?: false -> execBackToRootActionCommand(actionWrapper, context)
            "ftAddListItem".equals(action?.actionType, true) -> execFtAddRemoveListTemActionCommand(actionWrapper, context)
            "dismissDialogBottomSheet".equals(action?.actionType, true) -> execDismissDialogOrBottomSheetActionCommand(actionWrapper, context)
            "share".equals(action?.actionType, true) -> execShareActionCommand(actionWrapper, context)
            "clearAppData".equals(action?.actionType, true) -> execClearAppDataCommand(actionWrapper, context)
            "updateLiveData".equals(action?.actionType, true) -> execUpdateLiveDataCommand(actionWrapper, context)
            // This is the last typed branch before the fallback, so any type a subclass needs
            // handled must match one of the branches above or go through the registered executer.
            action?.actionType?.equals(FTMolecules.ACTION.addSection.toString(),true) ?: false -> execAddSectionActionCommand(actionWrapper, context)
            else -> {
                // Unknown action types are handed to the registered executer, if any
                additionalActionCommandExecuter?.invoke(actionWrapper, context)
            }
        }
    }

    /**
     * Every exec hook builds a new command instance on each call and passes the wrapper and
     * context on unchanged. No command state is kept between calls.
     */
    open fun execAddSectionActionCommand(actionWrapper: ActionWrapper, context: Context) = AddSectionActionCommand().execute(actionWrapper, context)

    open fun execBackActionCommand(actionWrapper: ActionWrapper, context: Context) = BackActionCommand().execute(actionWrapper, context)

    open fun execBackToRootActionCommand(actionWrapper: ActionWrapper, context: Context) = BackToRootActionCommand().execute(actionWrapper, context)

    open fun execClearAppDataCommand(actionWrapper: ActionWrapper, context: Context) = ClearAppDataActionCommand().execute(actionWrapper, context)

    open fun execCloseTopNotificationCommand(actionWrapper: ActionWrapper, context: Context) = CloseTopNotificationCommand().execute(actionWrapper, context)

    open fun execCopyToClipBoardActionCommand(actionWrapper: ActionWrapper, context: Context) = CopyToClipBoardActionCommand().execute(actionWrapper, context)

    open fun execDelayedActionCommand(actionWrapper: ActionWrapper, context: Context) = DelayedActionCommand().execute(actionWrapper, context)

    open fun execDismissDialogOrBottomSheetActionCommand(actionWrapper: ActionWrapper, context: Context) = DismissDialogOrBottomSheetActionCommand().execute(actionWrapper, context)

    open fun execDownloadTextActionCommand(actionWrapper: ActionWrapper, context: Context) = DownloadTextActionCommand().execute(actionWrapper, context)

    open fun execFTBottomSheetResizeActionCommand(actionWrapper: ActionWrapper, context: Context) = FTBottomSheetResizeActionCommand().execute(actionWrapper, context)

    open fun execFTNotificationActionCommand(actionWrapper: ActionWrapper, context: Context) = FTNotificationActionCommand().execute(actionWrapper, context)

    open fun execFTOneTimeKeyActionCommand(actionWrapper: ActionWrapper, context: Context) = FTOneTimeKeyActionCommand().execute(actionWrapper, context)

    /**
     * This hook serves three types, FTOPENPAGE, OPENPAGE and RETRY, so an override affects all of
     * them.
     */
    open fun execFTOpenPageActionCommand(actionWrapper: ActionWrapper, context: Context) = FTOpenPageActionCommand().execute(actionWrapper, context)

    open fun execFTPopBackToPageType(actionWrapper: ActionWrapper, context: Context) = FTPopBackToPageActionCommand().execute(actionWrapper, context)

    open fun execFTShowInfotipActionCommand(actionWrapper: ActionWrapper, context: Context) = FTShowInfotipActionCommand().execute(actionWrapper, context)

    open fun execFTUpdatePagesActionCommand(actionWrapper: ActionWrapper, context: Context) = FTUpdatePagesActionCommand().execute(actionWrapper, context)

    open fun execFormUpdateActionCommand(actionWrapper: ActionWrapper, context: Context) = FormUpdateActionCommand().execute(actionWrapper, context)

    open fun execFtAddRemoveListTemActionCommand(actionWrapper: ActionWrapper, context: Context) = FTAddRemoveListItemActionCommand().execute(actionWrapper, context)

    open fun execHidePageNotificationActionCommand(actionWrapper: ActionWrapper, context: Context) = HidePageNotificationActionCommand().execute(actionWrapper, context)

    open fun execNoneActionCommand(actionWrapper: ActionWrapper, context: Context) = NoneActionCommand().execute(actionWrapper, context)

    /**
     * This hook is reached for both openLocalTemplate and openBottomSheet types.
     */
    open fun execOpenLocalTemplateActionCommand(actionWrapper: ActionWrapper, context: Context) = OpenLocalTemplateActionCommand().execute(actionWrapper, context)

    open fun execOpenPageActionCommand(actionWrapper: ActionWrapper, context: Context) = OpenPageActionCommand().execute(actionWrapper, context)

    open fun execOpenShareSheetActionCommand(actionWrapper: ActionWrapper, context: Context) = OpenShareSheetActionCommand().execute(actionWrapper, context)

    open fun execOpenUrlActionCommand(actionWrapper: ActionWrapper, context: Context) = OpenUrlActionCommand().execute(actionWrapper, context)

    open fun execPermissionCheckActionCommand(actionWrapper: ActionWrapper, context: Context) = PermissionCheckActionCommand().execute(actionWrapper, context)

    open fun execPermissionRequestActionCommand(actionWrapper: ActionWrapper, context: Context) = PermissionRequestActionCommand().execute(actionWrapper, context)

    open fun execSearchActionCommand(actionWrapper: ActionWrapper, context: Context) = SearchActionCommand().execute(actionWrapper, context)

    open fun execSelectCheckboxActionCommand(actionWrapper: ActionWrapper, context: Context) = SelectCheckboxActionCommand().execute(actionWrapper, context)

    open fun execShareActionCommand(actionWrapper: ActionWrapper, context: Context) = ShareActionCommand().execute(actionWrapper, context)

    open fun execShowAlertDialogActionCommand(actionWrapper: ActionWrapper, context: Context) = ShowAlertDialogActionCommand().execute(actionWrapper, context)

    open fun execShowBottomSheetDialogActionCommand(actionWrapper: ActionWrapper, context: Context) = ShowGenericBottomSheetDialogActionCommand().execute(actionWrapper, context)

    open fun execShowErrorNotificationActionCommand(actionWrapper: ActionWrapper, context: Context) = ShowErrorNotificationActionCommand().execute(actionWrapper, context)

    open fun execShowNonDismissibleAlertDialogActionCommand(actionWrapper: ActionWrapper, context: Context) = ShowNonDismissibleAlertDialogActionCommand().execute(actionWrapper, context)

    open fun execStartIntentActionCommand(actionWrapper: ActionWrapper, context: Context) = StartIntentActionCommand().execute(actionWrapper, context)

    open fun execUpdateLiveDataCommand(actionWrapper: ActionWrapper, context: Context) = UpdateLiveDataActionCommand().execute(actionWrapper, context)

    open fun execUpdateTileFilterActionCommand(actionWrapper: ActionWrapper, context: Context) = UpdateTileFilterActionCommand().execute(actionWrapper, context)

    open fun execWifiSettingActionCommand(actionWrapper: ActionWrapper, context: Context) = WifiSettingActionCommand().execute(actionWrapper, context)

    /**
     * Sets the single fallback handler. Passing null clears it, after which unknown types are
     * ignored.
     */
    override fun registerActionCommand(actionCommandExecuter : ((ActionWrapper, Context)->Unit)?) {
        additionalActionCommandExecuter = actionCommandExecuter
    }

    /**
     * Runs for the literal type setFormValues, compared ignoring case. setJsonFormValues has its
     * own command in the next hook.
     */
    open fun executeSetFormValuesActionCommand(actionWrapper: ActionWrapper, context: Context) = FTSetFormValuesActionCommand().execute(actionWrapper, context)

    open fun executeSetJsonFormValuesActionCommand(actionWrapper: ActionWrapper, context: Context) = FTSetJsonFormValuesActionCommand().execute(actionWrapper, context)
    /**
     * Runs for both the localStore and LOCALSTORE types.
     */
    open fun executeLocalStoreActionCommand(actionWrapper: ActionWrapper, context: Context) = LocalStoreActionCommand().execute(actionWrapper, context)
}
