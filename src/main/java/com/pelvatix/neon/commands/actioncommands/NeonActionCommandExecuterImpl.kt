/*
 * Routes UI actions to command objects and blocks some of them while the device is offline. The
 * init block installs an offline gate in the inherited shouldRunAction. That gate uses
 * isInternetRequired to decide whether to block an action and isFullScreenOfflineErrorNeeded to
 * pick which error code it reports. The registerActionCommand override hands the private
 * actionCommands lambda to the base class, so that lambda is the handler this executer registers.
 * The lambda uppercases the action's type, picks one branch by comparing it with ACTION enum names
 * or literal strings, runs that branch, and then sends analytics on background coroutines.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionCommandExecuterImpl
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.utils.SingletonHolder
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.ui.activities.NeonAtomicActivity
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Open and internal, so it can be subclassed inside the module. The nullable Context is passed
 * unchanged to ActionCommandExecuterImpl. Construction runs the init block, so every instance has
 * the offline gate set before it handles its first action.
 */
internal open class NeonActionCommandExecuterImpl(context: Context?) : ActionCommandExecuterImpl(context) {
    /**
     * Used as the Timber tag in the offline gate and in both classification helpers. The class
     * literal is fixed, so a subclass still logs under this class's simple name.
     */
    private val TAG: String = NeonActionCommandExecuterImpl::class.java.simpleName

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * actionCommands is initialized. The gate never reads actionCommands, so that order does not
     * affect it.
     */
    init {
        // Blocks actions that need the internet while the device is offline and reports an error instead
        shouldRunAction = shouldRunAction@{ actionWrapper: ActionWrapper, contextArg: Context ->
            val currentActivity = contextArg as? NeonMainActivity

            // The action can be blocked only when the context is a NeonMainActivity whose
            // networkConnectionStatusHelper exists and reports false. If the context is of another
            // type, or the helper is null, the left side is null. Because null == false is false,
            // the action then runs. An offline device therefore gates nothing unless the context
            // is a NeonMainActivity.
            if (currentActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                // A wrapper with a null action makes let yield null, and null == true is false, so
                // that wrapper is allowed through even offline. Otherwise isInternetRequired
                // decides.
                if (actionWrapper.action?.let { isInternetRequired(it) } == true) {
                    // Default code for a blocked action. Only the full-screen check below replaces
                    // it. The string goes to AtomicErrorHandler unchanged, and this class attaches
                    // no meaning to it beyond choosing between the two codes.
                    var errorCode: String = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                    actionWrapper.action?.let {
                        // Logs actionType and pageType under TAG before the code is chosen. Either
                        // value may be null and then prints as null.
                        Timber.tag(TAG).d(
                            "No Internet Connection - actionName: ${it.actionType}, templateName: ${it.pageType}"
                        )
                        // isFullScreenOfflineErrorNeeded matches only openLocalTemplate with
                        // pageType "upsell", and isInternetRequired lists that pair too. So every
                        // blocked upsell template gets the full-screen code. For example, offline
                        // with actionType "openLocalTemplate" and pageType "upsell", errorCode
                        // becomes "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE_FULL_SCREEN". With
                        // pageType "ids_pim_coverpage" the default code stays.
                        if (isFullScreenOfflineErrorNeeded(it)) {
                            errorCode =
                                "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE_FULL_SCREEN"
                        }
                    }
                    // The error carries the whole wrapper as request and its action as
                    // originatingAction, so whatever handles it can see which action was stopped.
                    // The error is reported before the gate returns, so it comes out even though
                    // the action never runs.
                    AtomicErrorHandler.getInstance(contextArg)
                        .handleError(
                            AtomicError(errorCode = errorCode, request = actionWrapper, originatingAction = actionWrapper.action)
                        )
                    // False is the gate's veto for this action. The labeled return is needed
                    // because a plain return is not allowed inside this lambda.
                    return@shouldRunAction false
                } else {
                    // The device is offline, but this action is in neither internet-required list,
                    // so the gate lets it run.
                    return@shouldRunAction true
                }
            } else {
                // Reached when the device is online, the context is not a NeonMainActivity, or
                // there is no helper. In each of these cases the gate allows the action.
                return@shouldRunAction true
            }
        }
    }

    /**
     * Handler that the registerActionCommand override gives to the base class. It takes the
     * wrapper and the current Context and runs exactly one branch of the when. Every branch but
     * one builds a fresh command instance and calls execute on it, so no command object is reused
     * between dispatches from here. After the branch returns, the handler records analytics. The
     * first log line prints the current thread's name, because the dispatch runs on the caller's
     * thread while the analytics below move to Dispatchers.IO.
     */
    private var actionCommands: (ActionWrapper, Context) -> Unit = { actionWrapper, context ->
        Timber.d("AppActionCommandExecuterImpl actionCommands -  -${Thread.currentThread().name}")
        val action = actionWrapper.action
        Timber.d("AppActionCommandExecuterImpl actionCommands -  -${action?.actionType}")
        val actionName = action?.actionType?.uppercase(Locale.ROOT)
        when {
            // Constants declared in capitals are compared through toString() without uppercase().
            // This works because an enum's toString() returns its declared name. A constant
            // renamed to mixed case would then need uppercase() here, or it would never match.
            actionName == ACTION.SAMPLENETWORKACTION.toString() -> {
                SampleNetworkActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.addDocumentIdSecure.toString().uppercase(Locale.ROOT) -> {
                AddDocumentIdSecureActionCommand().execute(actionWrapper, context)
            }
            // "dwmAddAsset" is also in isInternetRequired's action set. So an offline
            // NeonMainActivity blocks this exact spelling at the gate before it gets here.
            actionName == ACTION.dwmAddAsset.toString().uppercase(Locale.ROOT) -> {
                DwmAddAsset().execute(actionWrapper, context)
            }
            // "checkInitSDKDoAction" is in the internet-required set as well, so while offline
            // this branch is reached only from contexts the gate does not check.
            actionName == ACTION.checkInitSDKDoAction.toString().uppercase(Locale.ROOT) -> {
                CheckInitSDKDoActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.checkNetworkState.toString().uppercase(Locale.ROOT) -> {
                CheckNetworkActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.callSpecialist.toString().uppercase(Locale.ROOT) -> {
                CallSpecialistActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.deleteDWMDocument.toString().uppercase(Locale.ROOT) -> {
                DeleteDWMAssetCommand().execute(actionWrapper, context)
            }
            // Runs the same command as the else branch, but reached by name.
            actionName == ACTION.HIDESPINNER.toString() -> {
                HideSpinnerCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.eventAction.toString().uppercase(Locale.ROOT) -> {
                SendEventActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.UPDATEDOCUMENTIDSECURE.toString() -> {
                UpdateDocumentIdSecureActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.updateDocumentIDSMonitoringStatus.toString().uppercase(Locale.ROOT) -> {
                UpdateDocumentMonitoringStatus().execute(actionWrapper, context)
            }
            actionName == ACTION.REMOVEDOCUMENTIDSECURE.toString() -> {
                RemoveDocumentIdSecureActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.removeFromLinkedDevices.toString().uppercase(Locale.ROOT) -> {
                RemoveFromLinkedDevicesActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.renameLinkedDevice.toString().uppercase(Locale.ROOT) -> {
                RenameLinkedDeviceActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.SETDOCUMENTISFAVORITEIDSECURE.toString() -> {
                SetDocumentIsFavoriteIdSecureActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.GENERATEPASSWORDSHEETALERT.toString() -> {
                ShowGeneratePasswordSheetAlertActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.ACTIVATEFSECURESDK.toString() -> {
                ActivateTelteNoSDKActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            // "openLockedFolder" in the internet-required set is case-sensitive. An incoming
            // "openLockedFolder" is blocked offline, but "OPENLOCKEDFOLDER" passes the gate and
            // still reaches this branch after uppercasing.
            actionName == ACTION.OPENLOCKEDFOLDER.toString() -> {
                OpenLockedFolderActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.openKnowledgeHubQuizCollection.toString().uppercase(Locale.ROOT) -> {
                OpenKnowledgeHubQuizCollectionActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.openKnowledgeHubQuiz.toString().uppercase(Locale.ROOT) -> {
                OpenKnowledgeHubQuizActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            // Shares the command with OPENLOCKEDFOLDER. The wrapper still holds the original
            // actionType, so the command can tell the two names apart.
            actionName == ACTION.OPENLOCKEDFOLDERPERMISSIONCHECKED.toString() -> {
                OpenLockedFolderActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.UPDATETOPICSUBSCRIBESTATUSIDSECURE.toString() -> {
                UpdateTopicSubscribeStatusIdSecureActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.OPENPIM.toString() -> {
                OpenPIMActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.createVault.toString().uppercase(Locale.ROOT) -> {
                CreateVaultActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.updateProtectMoreDeviceDrawerPref.toString().uppercase(Locale.ROOT) -> {
                ProtectCheckActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.protectcheckAction.toString().uppercase(Locale.ROOT) -> {
                ProtectDevicesCheckActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.changeKeyphrase.toString().uppercase(Locale.ROOT) -> {
                ChangeKeyphraseActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.deleteVault.toString().uppercase(Locale.ROOT) -> {
                RestoreKeyphraseActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.UNLOCKVAULT.toString() -> {
                UnlockVaultActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.resetKeyphrase.toString().uppercase(Locale.ROOT) -> {
                ResetKeyphraseActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.actionRecoveryKey.toString().uppercase(Locale.ROOT) -> {
                ProcessRecoveryKeyActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.recoveryKeyBrowseAction.toString().uppercase(Locale.ROOT) -> {
                RecoveryKeyBrowseActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.validateRecoveryKeyAction.toString().uppercase(Locale.ROOT) -> {
                ValidateRecoveryKeyActionCommand().execute(actionWrapper, context)
            }
            // The enum name is "call", so the incoming type must be exactly "call" in any casing.
            // Longer names that start with "call" match their own branches instead.
            actionName == ACTION.call.toString().uppercase(Locale.ROOT) -> {
                OpenDialPadActionCommand().execute(actionWrapper, context)
            }
            // The three callFilter names in this group all appear in the internet-required set, so
            // the offline gate stops them first when the context is a NeonMainActivity.
            actionName == ACTION.callFilterSettings.toString().uppercase(Locale.ROOT) -> {
                ActionCallFilterSettingsActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.callFilterSettingsSave.toString().uppercase(Locale.ROOT) -> {
                ActionCallFilterSettingsSaveActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.callFilterReportNumber.toString().uppercase(Locale.ROOT) -> {
                ActionCallFilterReportNumberActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.eventInfraAction.toString().uppercase(Locale.ROOT) -> {
                SendInfraEventActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.verifyPhoneNumber.toString().uppercase(Locale.ROOT) -> {
                RegistrationActionCommand().execute(actionWrapper, context)
            }
            // "acceptTCsAction" is gated offline both as this action and, through the
            // openLocalTemplate check, as the "accept_terms_page" template.
            actionName == ACTION.acceptTCsAction.toString().uppercase(Locale.ROOT) -> {
                AcceptTCsActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.markAsRead.toString().uppercase(Locale.ROOT) -> {
                MarkAsReadActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.markAsUnRead.toString().uppercase(Locale.ROOT) -> {
                MarkAsUnReadActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.deleteNotification.toString().uppercase(Locale.ROOT) -> {
                DeleteNotificationActionCommand().execute(actionWrapper, context)
            }
            // "wifiOnBoard" and "dsStartWifiScan" below are both in the internet-required set, so
            // offline they end in the error code instead of their command.
            actionName == ACTION.wifiOnBoard.toString().uppercase(Locale.ROOT) -> {
                WifiOnBoardActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dsStartWifiScan.toString().uppercase(Locale.ROOT) -> {
                DSStartWifiScanActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.UNLOCKVAULTSUCCESS.toString() -> {
                UnlockVaultSuccessActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.alertsCenterFilterSaveChanges.toString().uppercase(Locale.ROOT) -> {
                UpdateAlertFiltersCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.alertsCenterFilterReset.toString().uppercase(Locale.ROOT) -> {
                ResetAlertFiltersCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.startSecureVPN.toString().uppercase(Locale.ROOT) -> {
                StartVPNActionCommand().execute(actionWrapper, context)
            }
            // "startSafeBrowsing" is internet-required at the gate. "stopSafeBrowsing" is not, so
            // stopping still runs offline.
            actionName == ACTION.startSafeBrowsing.toString().uppercase(Locale.ROOT) -> {
                StartSafeBrowsingActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.stopSafeBrowsing.toString().uppercase(Locale.ROOT) -> {
                StopSafeBrowsingActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.stopSecureVPN.toString().uppercase(Locale.ROOT) -> {
                StopVPNActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.updateVPNAutoConnectSetting.toString().uppercase(Locale.ROOT) -> {
                UpdateVPNAutoConnectSettingActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dsToggleSecureVPNNotifications.toString().uppercase(Locale.ROOT) -> {
                DsToggleSecureVPNNotificationsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.dsAppProtectVPNAction.toString().uppercase(Locale.ROOT) -> {
                DsAppProtectVPNActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.updateVPNAutoConnectSetting.toString().uppercase(Locale.ROOT) -> {
                UpdateVPNAutoConnectSettingActionCommand().execute(actionWrapper, context)
            }
            // Six names, from dsCancelMalwareScan through dsMalwareScanSchedule, go to
            // DSMalwareScanActionCommands with the same wrapper and context. Any difference in
            // behaviour between them can only come from the action inside the wrapper.
            actionName == ACTION.dsCancelMalwareScan.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.dsDeleteFile.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.dsUninstallApp.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.dsTrustFile.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.dsUnTrustFile.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.dsMalwareScanSchedule.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.dsUpdateWifiTrustStatus.toString().uppercase(Locale.ROOT) -> {
                DSUpdateWifiTrustStatusActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dsUpdateWifiNickName.toString().uppercase(Locale.ROOT) -> {
                DsUpdateWifiNickNameActionCommand().execute(actionWrapper, context)
            }
            // actionVPNSettings uses the same command class as updateVPNAutoConnectSetting.
            actionName == ACTION.actionVPNSettings.toString().uppercase(Locale.ROOT) -> {
                UpdateVPNAutoConnectSettingActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.openWebViewSMM.toString().uppercase(Locale.ROOT) -> {
                OpenSMMActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.unlinkSMM.toString().uppercase(Locale.ROOT) -> {
                UnlinkSMMActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.toggleMalwareScanSetting.toString().uppercase(Locale.ROOT) -> {
                UpdateMalwareScanSettingsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.marketingNotifications.toString().uppercase(Locale.ROOT) -> {
                UpdateNotificationActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.updateNotificationService.toString().uppercase(Locale.ROOT) -> {
                UpdateNotificationServiceActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.changeScanScheduleTime.toString().uppercase(Locale.ROOT) -> {
                UpdateMalwareScanScheduleSettingsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.autoScanWiFiSwitchOnOff.toString().uppercase(Locale.ROOT) -> {
                DSWifiAutoScanActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.pushNotificationEnabled.toString().uppercase(Locale.ROOT) -> {
                DSWifiScanCheckNotificationsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.setLocalData.toString().uppercase(Locale.ROOT) -> {
                SetLocalDataStoreActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.startImportDocument.toString().uppercase(Locale.ROOT) -> {
                BatchImportActionCommands().execute(actionWrapper, context)
            }
            actionName == ACTION.archivePersonalInfo.toString().uppercase(Locale.ROOT) -> {
                ArchivePersonalInfoActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.startExportDocument.toString().uppercase(Locale.ROOT) -> {
                BatchExportActionCommands().execute(actionWrapper, context)
            }
            // The || lets one branch serve both browse names, and both run
            // FileBrowseActionCommand.
            actionName == ACTION.BrowseFileSelect.toString().uppercase(Locale.ROOT) || actionName ==
                ACTION.BrowseDirectorySelect.toString().uppercase(Locale.ROOT) -> {
                FileBrowseActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.initializeImportDocument.toString().uppercase(Locale.ROOT) -> {
                InitializeImportDocumentActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.initializeExportDocument.toString().uppercase(Locale.ROOT) -> {
                InitializeExportDocumentActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.updateSecureVpnSafeReconnect.toString().uppercase(Locale.ROOT) -> {
                DsSecureVpnUpdateSafeReconnectActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.idsDblrSetUserInfo.toString().uppercase(Locale.ROOT) -> {
                IdsDblrSetUserInfoActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.idsDblrDeleteUserInfo.toString().uppercase(Locale.ROOT) -> {
                IdsDblrDeleteUserInfoActionCommand().execute(actionWrapper, context)
            }
            // initializeDigitalSecureSDK shares RetryInitSdksActionCommand with the
            // "retryInitSdks" literal further down, so either name runs the same command.
            actionName == ACTION.initializeDigitalSecureSDK.toString().uppercase(Locale.ROOT) -> {
                RetryInitSdksActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.openAccessibilitySettings.toString().uppercase(Locale.ROOT) -> {
                OpenAccessibilitySettingsActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.skipAccessibilityPermissionForReturnUser.toString().uppercase(Locale.ROOT) -> {
                SkipAccessibilityPermissionForReturnUserActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.skipAccessibilityPermissionNotificationForHome.toString().uppercase(Locale.ROOT) -> {
                SkipAccessibilityPermissionNotificationActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.checkAccessibilityPermissionNotification.toString().uppercase(Locale.ROOT) -> {
                CheckAccessibilityPermissionNotificationActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.verifyPermissions.toString().uppercase(Locale.ROOT) -> {
                VerifyPermissionsActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.openWifiSettings.toString().uppercase(Locale.ROOT) -> {
                OpenWifiSettingsActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.openWifiSettingsToDisconnectWifi.toString().uppercase(Locale.ROOT) -> {
                OpenWifiSettingsToDisconnectWifiActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.openGPSSettings.toString().uppercase(Locale.ROOT) -> {
                OpenGPSSettingsActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dismissSMMAlert.toString().uppercase(Locale.ROOT) -> {
                DeleteSocialMediaMonitoringAlertActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.idsDblrStopScanPolling.toString().uppercase(Locale.ROOT) -> {
                IdsDblrStopScanPollingActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.idsDblrUpdateUserInfo.toString().uppercase(Locale.ROOT) -> {
                IdsDblrUpdateUserInfoActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dwmCheckBreaches.toString().uppercase(Locale.ROOT) -> {
                DWMCheckBreachesActionCommand().execute(actionWrapper, context)
            }
            // "dwmGetOverviewData" is in the internet-required set, while the other dwm names
            // nearby are not and are allowed through the gate offline.
            actionName == ACTION.dwmGetOverviewData.toString().uppercase(Locale.ROOT) -> {
                DWMGetOverviewDataActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dwmSendOtp.toString().uppercase(Locale.ROOT) -> {
                DWMSendOtpActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dwmMarkResolvedBreach.toString().uppercase(Locale.ROOT) -> {
                DWMMarkResolvedBreachCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.resetVaultExpiryTimer.toString().uppercase(Locale.ROOT) -> {
                ResetVaultExpiryTimerActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dismissModalList.toString().uppercase(Locale.ROOT) -> {
                DismissModalListActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.stopVaultExpiryTimer.toString().uppercase(Locale.ROOT) -> {
                StopVaultExpiryTimerActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.protectdevicesAction.toString().uppercase(Locale.ROOT) -> {
                ProtectMoreDevicesActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.disableAppMalwareScan.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanDisableAppActionCommand().execute(actionWrapper, context)
            }
            // From here on, several branches compare against string literals that are uppercased
            // the same way. So "callFilterCheckAction" matches exactly as
            // ACTION.callFilterCheckAction would. A literal spelled differently from the enum name
            // would match a different incoming type.
            actionName == "callFilterCheckAction".uppercase(Locale.ROOT) -> {
                CallFilterAppCheckActionCommand().execute(actionWrapper, context)
            }
            actionName == "updateCallFilterDrawerPref".uppercase(Locale.ROOT) -> {
                UpdateCallFilterBSPrefsActionCommand().execute(actionWrapper, context)
            }
            actionName == "launchAppByPackageName".uppercase(Locale.ROOT) -> {
                LaunchAppByPackageNameActionCommand().execute(actionWrapper, context)
            }
            actionName == "dwmUpdatePrimaryEmail".uppercase(Locale.ROOT) -> {
                UpdatePrimaryEmailCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.dwmDeletePrimaryEmail.toString().uppercase(Locale.ROOT) -> {
                DeletePrimaryEmailCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.disableAppMalwareScan.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanDisableAppActionCommand().execute(actionWrapper, context)
            }
            actionName == ACTION.removeAllThreats.toString().uppercase(Locale.ROOT) -> {
                DSMalwareScanRemoveAllThreatsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            // "openServerTemplate" is internet-required at the gate, so offline it yields the
            // default error code rather than this command.
            actionName == "openServerTemplate".uppercase(Locale.ROOT) -> {
                OpenServerTemplateCommand().execute(actionWrapper, context)
            }
            actionName == "showSubscriptionsCompare".uppercase(Locale.ROOT) -> {
                DSMalwareScanRemoveAllThreatsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "actionCompareSubscriptionsSaveChanges".uppercase(Locale.ROOT) -> {
                ActionCompareSubscriptionsSaveChanges().execute(actionWrapper, context)
            }
            actionName == "showLocalNotification".uppercase(Locale.ROOT) -> {
                ShowLocalNotificationActionCommand().execute(actionWrapper, context)
            }

            actionName == "retryInitSdks".uppercase(Locale.ROOT) -> {
                RetryInitSdksActionCommand().execute(actionWrapper, context)
            }
            // Whichever branch runs, the analytics step below gives any ActionFromActionCacheModel
            // with a non-empty actionID an extra attribute.
            actionName == "actionFromActionCache".uppercase(Locale.ROOT) -> {
                ActionFromActionCacheCommand().execute(actionWrapper, context)
            }
            actionName == "l2Authentication".uppercase(Locale.ROOT) -> {
                L2AuthActionCommand().execute(actionWrapper, context)
            }
            // No command object runs in this branch. The context is cast to NeonMainActivity and
            // goToL2orMDNScreen is called directly. The cast is unchecked, so a context of any
            // other type throws ClassCastException here, and the analytics below are then skipped.
            actionName == "showL2Authentication".uppercase(Locale.ROOT) -> {
                (context as NeonMainActivity).goToL2orMDNScreen()
            }
            // "checkTokenAuthentication" appears in isInternetRequired only as a pageType for
            // openLocalTemplate. This action name itself is therefore not blocked by the offline
            // gate.
            actionName == "checkTokenAuthentication".uppercase(Locale.ROOT) -> {
                CheckTokenAuthenticationActionCommand().execute(actionWrapper, context)
            }
            actionName == "moreServiceNotificationToggleAction".uppercase(Locale.ROOT) -> {
                UpdateNotificationPriorityLevelActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "unlockVaultOpenBiometricsBottomSheet".uppercase(Locale.ROOT) -> {
                UnlockVaultOpenBiometricsBottomSheetActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "registerOrSkipBiometrics".uppercase(Locale.ROOT) -> {
                RegisterOrSkipBiometricsActionCommand().execute(actionWrapper, context)
            }
            actionName == "updateProfile".uppercase(Locale.ROOT) -> {
                UpdateProfileActionCommand().execute(actionWrapper, context)
            }
            // "openSelfAssessment" is in the internet-required set, so the gate stops it offline
            // for a NeonMainActivity context.
            actionName == "openSelfAssessment".uppercase(Locale.ROOT) -> {
                LaunchSelfAssessmentActionCommand().execute(actionWrapper, context)
            }
            actionName == "launchNeonApp".uppercase(Locale.ROOT) -> {
                LaunchNeonAppActionCommand().execute(actionWrapper, context)
            }
            actionName == "selectSimNumber".uppercase(Locale.ROOT) -> {
                SelectSimNumberActionCommand().execute(actionWrapper, context)
            }
            actionName == "deepLinkAction".uppercase(Locale.ROOT) -> {
                DeepLinkActionActionCommand().execute(actionWrapper, context)
            }
            actionName == "openQuizPage".uppercase(Locale.ROOT) -> {
                OpenQuizFromQRCodeActionCommand().execute(actionWrapper, context)
            }
            actionName == "refreshByIds".uppercase(Locale.ROOT) -> {
                RefreshByIdsActionCommand().execute(actionWrapper, context)
            }
            actionName == "refreshCurrentPage".uppercase(Locale.ROOT) -> {
                RefreshCurrentPageActionCommand().execute(actionWrapper, context)
            }
            actionName == "updateLocalProfile".uppercase(Locale.ROOT) -> {
                UpdateLocalUserProfileActionCommand().execute(actionWrapper, context)
            }
            actionName == "dwmBreachDetailsConfirmSecurityCode".uppercase(Locale.ROOT) -> {
                DWMBreachDetailsConfirmSecurityCodeActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == ACTION.shareMessageAction.toString().uppercase(Locale.ROOT) -> {
                ShareMessageActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "openBiometricEnrollment".uppercase(Locale.ROOT) -> {
                OpenBiometricEnrollmentSettingsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "unlockVaultRegisterOrSkipBiometrics".uppercase(Locale.ROOT) -> {
                UnlockVaultRegisterOrSkipBiometricsActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "checkFeatureActive".uppercase(Locale.ROOT) -> {
                CheckFeatureActiveActionCommand().execute(actionWrapper, context)
            }
            actionName == "checkFeatureSetup".uppercase(Locale.ROOT) -> {
                CheckFeatureSetupActionCommand().execute(actionWrapper, context)
            }
            actionName == "saUpdateAction".uppercase(Locale.ROOT) -> {
                SecurityAssessmentUpdateActionCommand().execute(actionWrapper, context)
            }
            actionName == "openChromeTab".uppercase(Locale.ROOT) -> {
                OpenChromeTabActionCommand().execute(actionWrapper, context)
            }
            actionName == "unknownCustomer".uppercase(Locale.ROOT) -> {
                UnknownCustomerActionCommand().execute(actionWrapper, context)
            }
            actionName == "cancelWifiScan".uppercase(Locale.ROOT) -> {
                CancelWifiScanCommand().execute(actionWrapper, context)
            }
            actionName == "optionalUpdateSkipFlow".uppercase(Locale.ROOT) -> {
                OptionalUpdateSkipFlowActionCommand().execute(actionWrapper, context)
            }
            actionName == "showSubscriptionNotification".uppercase(Locale.ROOT) -> {
                ShowSubscriptionNotificationActionCommand().execute(actionWrapper, context)
            }
            actionName == "securityScanAction".uppercase(Locale.ROOT) -> {
                SecurityScanActionCommand().execute(actionWrapper, context)
            }
            actionName == "updateAppOpenDrawerPref".uppercase(Locale.ROOT) -> {
                UpdateVerizonCloudBSPrefsActionCommand().execute(actionWrapper, context)
            }
            // "appInstallCheckAction" is internet-required at the gate. "invalidCustomer" and the
            // other literals after it are not.
            actionName == "appInstallCheckAction".uppercase(Locale.ROOT) -> {
                AppInstallCheckActionCommand().execute(actionWrapper, context)
            }
            actionName == "invalidCustomer".uppercase(Locale.ROOT) -> {
                InvalidCustomerActionCommand().execute(actionWrapper, context)
            }
            actionName == "numberVerifyAction".uppercase(Locale.ROOT) -> {
                NumberVerifyActionCommand().execute(actionWrapper, context)
            }
            actionName == "confirmPrimaryEmailAction".uppercase(Locale.ROOT) -> {
                ConfirmPrimaryEmailActionCommand().execute(actionWrapper, context)
            }
            actionName == "openNativePage".uppercase(Locale.ROOT) -> {
                OpenNativeFragmentActionCommand().execute(actionWrapper, context)
            }
            actionName == "identityRestorationSendOTP".uppercase(Locale.ROOT) -> {
                IdentityRestorationSendOTPActionCommand().execute(actionWrapper, context)
            }
            actionName == "identityRestorationEnrollEmail".uppercase(Locale.ROOT) -> {
                IdentityRestorationEnrollEmailActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "callSpecialistValidation".uppercase(Locale.ROOT) -> {
                CallSpecialistValidationActionCommand().execute(
                    actionWrapper,
                    context
                )
            }
            actionName == "callInstabugMenu".uppercase(Locale.ROOT) -> {
                InvokeInstabugActionCommand().execute(actionWrapper, context)
            }
            actionName == "localytics".uppercase(Locale.ROOT) -> {
                LocalyticsActionCommand().execute(actionWrapper, context)
            }

            actionName == "postFeed".uppercase(Locale.ROOT) -> {
                PostFeedActionCommand().execute(actionWrapper, context)
            }
            actionName == "longTermSignInAction".uppercase(Locale.ROOT) -> {
                LongTermSignInActionCommand().execute(actionWrapper, context)
            }
            actionName == "signOutAction".uppercase(Locale.ROOT) -> {
                SignOutActionCommand().execute(actionWrapper, context)
            }

            else -> {
                // Any name that matched nothing falls back to HideSpinnerCommand, the same command
                // the HIDESPINNER name runs. This includes a null action or a null actionType.
                HideSpinnerCommand().execute(actionWrapper, context)
            }
        }
        if (action != null) {
            // Analytics run after the chosen branch returns, for every branch including the
            // fallback. They are skipped if the branch throws. An action that is an
            // ActionFromActionCacheModel with a non-empty actionID is tracked with that ID as an
            // attribute. Every other non-null action takes the else path.
            val actionModel = action as? ActionFromActionCacheModel
            if (actionModel != null && actionModel.actionID?.isNotEmpty() == true) {
                // Each event launches on a new CoroutineScope on Dispatchers.IO that nothing keeps
                // or cancels. Tracking therefore never delays the dispatch, and it is not tied to
                // the lifetime of the screen.
                CoroutineScope(Dispatchers.IO).launch {
                    // action.actionType.toString() is the event name, and actionID is sent under
                    // the key "actionID". Both go to the tracker held by NeonApplication.
                    NeonApplication.localytics.trackEvent(
                        action.actionType.toString(),
                        mapOf("actionID" to actionModel.actionID.toString())
                    )
                }
            } else {
                // Tracked by type name only. An action with a null actionType sends no event here.
                // For example, an ActionFromActionCacheModel whose actionID is empty or null also
                // lands here and is tracked by type only.
                action.actionType?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        NeonApplication.localytics.trackEvent(it)
                    }
                }
            }
        }
        action?.analyticsData?.let {
            // analyticsData is sent separately from the tracking above, so one action can produce
            // both events. Only a NeonAtomicActivity context sends it. For any other context the
            // safe cast yields null and nothing is sent. The call runs on an IO worker thread, not
            // the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                (context as? NeonAtomicActivity)?.sendActionAnalyticsEvent(it)
            }
        }
    }

    /**
     * The parameter is ignored. Whatever a caller passes, the base class receives actionCommands,
     * so this class's dispatch table is always what gets registered. actionCommands is a private
     * var that nothing shown reassigns, so the registered handler stays the same for the life of
     * the instance.
     */
    override fun registerActionCommand(actionCommandExecuter: ((ActionWrapper, Context) -> Unit)?) {
        super.registerActionCommand(actionCommands)
    }

    /**
     * Decides whether a blocked action gets the full-screen error code. It is true only when
     * actionType equals the openLocalTemplate name exactly (case-sensitive, unlike the dispatcher)
     * and pageType is "upsell". A null actionType gives false, because Kotlin's nullable String
     * equals compares null as equal only to null. A null pageType is not in the set either.
     */
    private fun isFullScreenOfflineErrorNeeded(action: ActionModel): Boolean {
        val actionName = action.actionType
        val templateName = action.pageType
        Timber.tag(TAG)
            .d("isFullScreenOfflineErrorNeeded - actionName: $actionName, templateName: $templateName")
        return actionName.equals(FTMolecules.ACTION.openLocalTemplate.toString()) && templateName in setOf(
            "upsell"
        )
    }

    /**
     * Called only from the offline gate, so its answer matters only when a NeonMainActivity
     * reports no network.
     */
    private fun isInternetRequired(action: ActionModel): Boolean {
        val actionName = action.actionType
        val templateName = action.pageType
        Timber.tag(TAG).d(
            "isInternetRequired - actionName: $actionName, templateName: $templateName"
        )
        // && binds tighter than ||, so this reads as (openLocalTemplate and a listed pageType) or
        // (actionType in the second set). Both tests are exact and case-sensitive, so "openurl"
        // does not match even though a dispatcher branch would accept that casing. Examples:
        // actionType "openURL" with any pageType gives true. "openLocalTemplate" with "upsell"
        // gives true. "openLocalTemplate" with "home" gives false. The sets are rebuilt on every
        // call.
        return actionName.equals(FTMolecules.ACTION.openLocalTemplate.toString()) && templateName in setOf(
            "accept_terms_page",
            "ids_assurian",
            "vz_web_view",
            "android_ds_vpn_settings",
            "ds_wifi_scan_settings",
            "knowledge_hub_landing",
            "checkTokenAuthentication",
            "ids_pim_coverpage",
            "call_filter_settings",
            "upsell"
        ) || (
                actionName in setOf(
                    "dwmAddAsset",
                    "dwmGetOverviewData",
                    "openURL",
                    "openServerTemplate",
                    "openSelfAssessment",
                    "startSafeBrowsing",
                    "callFilterReportNumber",
                    "callFilterSettingsSave",
                    "callFilterSettings",
                    "callFilterReportNumber",
                    "openLockedFolder",
                    "acceptTCsAction",
                    "wifiOnBoard",
                    "dsStartWifiScan",
                    "checkInitSDKDoAction",
                    "callFilterCheckAction",
                    "appInstallCheckAction",
                    "hm_pim_deactivated_coverpage_action"
                )
                )

    }

    /**
     * Action names that the dispatcher matches. Each constant's toString() is its declared name,
     * so the spelling of a constant is the action type it accepts after uppercasing. Renaming a
     * constant changes which incoming actions reach its branch. Constants in capitals are compared
     * without uppercase(), so they must stay all caps. Constants that differ only in case, such as
     * CHANGEKEYPHRASE and changeKeyphrase, uppercase to the same string and would match the same
     * incoming actions.
     */
    enum class ACTION {
        SAMPLENETWORKACTION,
        OPENPANEL,
        CLOSEPANEL,
        FTCLOSEPANEL,
        addDocumentIdSecure,
        deleteDWMDocument,
        HIDESPINNER,
        UPDATEDOCUMENTIDSECURE,
        updateDocumentIDSMonitoringStatus,
        REMOVEDOCUMENTIDSECURE,
        SETDOCUMENTISFAVORITEIDSECURE,
        checkInitSDKDoAction,
        GENERATEPASSWORDSHEETALERT,
        OPENPIM,
        ACTIVATEFSECURESDK,
        OPENLOCKEDFOLDER,
        OPENLOCKEDFOLDERPERMISSIONCHECKED,
        eventAction,
        UNLOCKVAULT,
        deleteVault,
        changeKeyphrase,
        UPDATETOPICSUBSCRIBESTATUSIDSECURE,
        createVault,
        resetKeyphrase,
        actionRecoveryKey,
        dsStartWifiScan,
        RESTOREKEYPHRASE,
        CHANGEKEYPHRASE,
        UNLOCKVAULTSUCCESS,
        dsCancelMalwareScan,
        startSecureVPN,
        dsToggleSecureVPNNotifications,
        updateVPNAutoConnectSetting,
        actionVPNSettings,
        stopSecureVPN,
        updateProtectMoreDeviceDrawerPref,
        protectcheckAction,
        dsAppProtectVPNAction,
        dsUpdateWifiTrustStatus,
        dsStartMalwareScan,
        dsCancelMalwareScanFromReturnToDashBoard,
        dsUpdateWifiNickName,
        startSafeBrowsing,
        stopSafeBrowsing,
        openWebViewSMM,
        unlinkSMM,
        toggleMalwareScanSetting,
        changeScanScheduleTime,
        dsDeleteFile,
        dsTrustFile,
        dsUninstallApp,
        dsUnTrustFile,
        dwmAddAsset,
        protectdevicesAction,
        callSpecialist,
        dismissSMMAlert,
        call,
        callFilterSettings,
        callFilterSettingsSave,
        callFilterReportNumber,
        verifyPhoneNumber,
        acceptTCsAction,
        wifiOnBoard,
        autoScanWiFiSwitchOnOff,
        pushNotificationEnabled,
        setLocalData,
        startImportDocument,
        archivePersonalInfo,
        startExportDocument,
        BrowseFileSelect,
        BrowseDirectorySelect,
        initializeImportDocument,
        initializeExportDocument,
        dsMalwareScanSchedule,
        updateSecureVpnSafeReconnect,
        initializeDigitalSecureSDK,
        verifyPermissions,
        idsDblrSetUserInfo,
        idsDblrDeleteUserInfo,
        skipAccessibilityPermissionForReturnUser,
        openAccessibilitySettings,
        openWifiSettings,
        openWifiSettingsToDisconnectWifi,
        openGPSSettings,
        idsDblrStopScanPolling,
        idsDblrUpdateUserInfo,
        dwmCheckBreaches,
        dwmGetOverviewData,
        dwmSendOtp,
        dwmMarkResolvedBreach,
        resetVaultExpiryTimer,
        dismissModalList,
        stopVaultExpiryTimer,
        callFilterCheckAction,
        updateCallFilterDrawerPref,
        launchAppByPackageName,
        disableAppMalwareScan,
        removeAllThreats,
        dwmUpdatePrimaryEmail,
        dwmDeletePrimaryEmail,
        openServerTemplate,
        checkTokenAuthentication,
        showSubscriptionsCompare,
        actionCompareSubscriptionsSaveChanges,
        showLocalNotification,
        retryInitSdks,
        actionFromActionCache,
        l2Authentication,
        showL2Authentication,
        updateProfile,
        moreServiceNotificationToggleAction,
        registerOrSkipBiometrics,
        unlockVaultOpenBiometricsBottomSheet,
        marketingNotifications,
        updateNotificationService,
        checkAccessibilityPermissionNotification,
        skipAccessibilityPermissionNotificationForHome,
        recoveryKeyBrowseAction,
        validateRecoveryKeyAction,
        renameLinkedDevice,
        removeFromLinkedDevices,
        openSelfAssessment,
        launchNeonApp,
        markAsRead,
        markAsUnRead,
        deleteNotification,
        alertsCenterFilterSaveChanges,
        alertsCenterFilterReset,
        selectSimNumber,
        deepLinkAction,
        openQuizPage,
        refreshByIds,
        refreshCurrentPage,
        updateLocalProfile,
        eventInfraAction,
        dwmBreachDetailsConfirmSecurityCode,
        shareMessageAction,
        openBiometricEnrollment,
        unlockVaultRegisterOrSkipBiometrics,
        checkFeatureActive,
        checkNetworkState,
        saUpdateAction,
        openChromeTab,
        unknownCustomer,
        cancelWifiScan,
        optionalUpdateSkipFlow,
        checkFeatureSetup,
        openKnowledgeHubQuizCollection,
        openKnowledgeHubQuiz,
        showSubscriptionNotification,
        securityScanAction,
        appInstallCheckAction,
        updateAppOpenDrawerPref,
        invalidCustomer,
        numberVerifyAction,
        confirmPrimaryEmailAction,
        openNativePage,
        identityRestorationSendOTP,
        identityRestorationEnrollEmail,
        callSpecialistValidation,
        callInstabugMenu,
        localytics,
        postFeed,
        longTermSignInAction,
        signOutAction
    }

    /**
     * The companion object is a SingletonHolder given this class's constructor reference as its
     * factory, typed to take a nullable Context. How instances are created and cached is defined
     * by SingletonHolder.
     */
    companion object : SingletonHolder<NeonActionCommandExecuterImpl, Context?>(
        ::NeonActionCommandExecuterImpl
    )
}
