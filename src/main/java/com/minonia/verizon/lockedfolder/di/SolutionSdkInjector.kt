/*
 * Routes Android activities, services, broadcast receivers, fragments and content providers to the
 * matching member-injection method of one shared Dagger component. The component lives in a single
 * nullable field, and only injectLockedFolder sets it: that method builds the component from the
 * Application, passes it to StreamFetcherUtil and injects the LockedFolder. Each inject overload
 * checks the runtime type against a fixed list and calls the component method for that type. A
 * type outside the list throws IllegalClassException. Until injectLockedFolder has run, listed
 * types receive nothing, because every call goes through a safe call on the null field.
 */
package com.minonia.verizon.lockedfolder.di

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.bridato.syncdrive.android.model.actions.UploadBroadcastReceiver
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver
import com.bridato.syncdrive.android.model.util.AlarmReceiver
import com.bridato.syncdrive.android.model.util.BootReceiver
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver
import com.bridato.syncdrive.android.model.util.sync.SyncService
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService
import com.minonia.android.Id3Activity
import com.minonia.android.appconfigs.AppConfigReceiver
import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment
import com.minonia.android.common.injection.InjectedBroadcastReceiver
import com.minonia.android.common.injection.InjectedContentProvider
import com.minonia.android.common.injection.InjectedIntentService
import com.minonia.android.common.injection.InjectedService
import com.minonia.android.common.service.ForegroundIntentService
import com.minonia.android.features.logout.WipeService
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider
import com.minonia.android.uservalidation.view.UserValidationActivity
import com.minonia.mobilecomponents.android.backup.BackupService
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity
import com.minonia.syncdrive.android.image.network.ImageFetchersInjector
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil
import com.minonia.verizon.lockedfolder.LockedFolder
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer
import com.minonia.vzauthentication.view.VZAuthActivity

import kotlin.jvm.JvmStatic

import org.apache.commons.lang.IllegalClassException

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
object SolutionSdkInjector {
    /**
     * Holds the one component for the process. It is null until injectLockedFolder runs and is
     * replaced each time that method runs again. Every overload reads it through ?., so a call
     * made before then returns without injecting anything.
     */
    private var solutionSdkComponent: SolutionSdkComponent? = null

    @JvmStatic
    fun inject(activity: Activity) {
        if (activity is VZAuthActivity) {
            solutionSdkComponent?.inject(activity)
        } else if (activity is OttRegistrationActivity) {
            solutionSdkComponent?.inject(activity)
        } else if (activity is Id3Activity) {
            solutionSdkComponent?.inject(activity)
        } else if (activity is LockedFolderActivity) {
            solutionSdkComponent?.inject(activity)
        } else if (activity is UserValidationActivity) {
            solutionSdkComponent?.inject(activity)
        } else if (activity is SolutionSDKErrorDisplayer) {
            solutionSdkComponent?.inject(activity)
        } else {
            throw IllegalClassException("The class $activity is not injected in SolutionSdkComponent")
        }
    }

    /**
     * Each service type maps to its own named method on the component rather than to an overload.
     * For example, a BackupService instance fails the first six checks and is passed to
     * injectBackupService.
     */
    @JvmStatic
    fun inject(service: InjectedService) {
        if (service is SyncService) {
            solutionSdkComponent?.injectSyncService(service)
        } else if (service is RestoreForeGroundService) {
            solutionSdkComponent?.injectRestoreForeGroundService(service)
        } else if (service is com.minonia.mobilecomponents.android.clientsync.SyncService) {
            solutionSdkComponent?.injectDvSyncService(service)
        } else if (service is UploadQueueService) {
            solutionSdkComponent?.injectUploadQueueService(service)
        } else if (service is WaitForWifiService) {
            solutionSdkComponent?.injectWaitForWifiService(service)
        } else if (service is AccountAuthenticatorService) {
            solutionSdkComponent?.injectAccountAuthenticatorService(service)
        } else if (service is BackupService) {
            solutionSdkComponent?.injectBackupService(service)
        } else if (service is WipeService) {
            solutionSdkComponent?.injectWipeService(service)
        } else {
            throw IllegalClassException("The class $service is not injected in SolutionSdkComponent")
        }
    }

    /**
     * Uses the same first-match dispatch for broadcast receivers. Nested receiver classes such as
     * ServiceUnavailableHandler.AlarmReceiver are types distinct from the top-level AlarmReceiver,
     * so each has its own branch.
     */
    @JvmStatic
    fun inject(injectedBroadcastReceiver: InjectedBroadcastReceiver, context: Context) {
        if (injectedBroadcastReceiver is AlarmReceiver) {
            solutionSdkComponent?.injectAlarmReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is ServiceUnavailableHandler.AlarmReceiver) {
            solutionSdkComponent?.injectServiceUnavailableHandlerAlarmReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is BootReceiver) {
            solutionSdkComponent?.injectBootReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is UploadBroadcastReceiver) {
            solutionSdkComponent?.injectUploadBroadcastReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is HandsetStorageOther.MicroSDCardBroadcastReceiver) {
            solutionSdkComponent?.injectMicroSDCardBroadcastReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is SdCardMountedReadOnlyReceiver) {
            solutionSdkComponent?.injectSdCardMountedReadOnlyReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is StorageUpgradeAlarmBroadcastReceiver) {
            solutionSdkComponent?.injectStorageUpgradeAlarmBroadcastReceiver(
                injectedBroadcastReceiver
            )
        } else if (injectedBroadcastReceiver is TimeChangeReceiver) {
            solutionSdkComponent?.injectTimeChangeReceiver(injectedBroadcastReceiver)
        } else if (injectedBroadcastReceiver is PermissionNotificationCancelledReceiver) {
            solutionSdkComponent?.injectPermissionNotificationCancelledReceiver(
                injectedBroadcastReceiver
            )
        } else if (injectedBroadcastReceiver is AppConfigReceiver) {
            solutionSdkComponent?.injectAppConfigReceiver(injectedBroadcastReceiver)
        } else {
            throw IllegalClassException("The class $injectedBroadcastReceiver is not injected in SolutionSdkComponent")
        }
    }

    /**
     * Only these two fragment types are supported, and any other Fragment subclass passed here
     * throws IllegalClassException.
     */
    @JvmStatic
    fun inject(fragment: Fragment) {
        if (fragment is VzSamlLoginFragment) {
            solutionSdkComponent?.inject(fragment)
        } else if (fragment is LockedFolderFragment) {
            solutionSdkComponent?.inject(fragment)
        } else {
            throw IllegalClassException("The class $fragment is not injected in SolutionSdkComponent")
        }
    }

    /**
     * SyncAdapterIntentService is the only ForegroundIntentService handled here.
     */
    @JvmStatic
    fun inject(foregroundIntentService: ForegroundIntentService) {
        if (foregroundIntentService is SyncAdapterIntentService) {
            solutionSdkComponent?.injectSyncAdapterIntentService(foregroundIntentService)
        } else {
            throw IllegalClassException("The class $foregroundIntentService is not injected in SolutionSdkComponent")
        }
    }

    // No intent service is injected by this component.
    @JvmStatic
    fun inject(injectedIntentService: InjectedIntentService) {
        // Throws on every call, whatever the service is, and whether or not the component has been
        // built.
        throw IllegalClassException("The class $injectedIntentService is not injected in SolutionSdkComponent")
    }

    /**
     * A provider that is neither VaultProvider nor DataclassesProvider throws.
     */
    @JvmStatic
    fun inject(contentProvider: InjectedContentProvider) {
        if (contentProvider is VaultProvider) {
            solutionSdkComponent?.injectVaultProvider(contentProvider)
        } else if (contentProvider is DataclassesProvider) {
            solutionSdkComponent?.injectDataclassesProvider(contentProvider)
        } else {
            throw IllegalClassException("The class $contentProvider is not injected in SolutionSdkComponent")
        }
    }

    /**
     * Builds a fresh component from the application and makes it the shared one. A second call
     * therefore discards the first component, and any object injected after that gets its
     * dependencies from the new one. This method must run before any other call here can inject
     * anything.
     */
    @JvmStatic
    fun injectLockedFolder(lockedFolder: LockedFolder, application: Application) {
        solutionSdkComponent = DaggerSolutionSdkComponent.builder().application(application)
            .build()

        // The cast assumes the built component also implements ImageFetchersInjector. If it does
        // not, this line throws ClassCastException after the field has already been replaced and
        // before lockedFolder is injected.
        StreamFetcherUtil.initialize(solutionSdkComponent as ImageFetchersInjector)
        // lockedFolder is injected only after StreamFetcherUtil has been initialized with the same
        // component.
        solutionSdkComponent?.inject(lockedFolder)
    }
}
