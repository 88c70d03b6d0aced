/*
 * Computes the current state of each runtime permission, keeps two persisted sets of permission
 * names (ever granted and denied), and publishes the full list through LiveData. refresh() builds
 * one state per PermissionType except DEVICE_ADMIN and ACCESSIBILITY. Storage and notifications go
 * through version-specific checks, and every other type goes through the generic self-permission
 * check. It then adds granted names to the persisted accepted set and posts the list only when it
 * changed. The single-permission checks call refresh() first, so each query also republishes the
 * whole list.
 */
package com.telteno.ucf.services.permissions

import android.Manifest
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.GrantStatus
import com.telteno.ucf.pedestal.interfaces.PermissionState
import com.telteno.ucf.pedestal.interfaces.PermissionType
import com.telteno.ucf.pedestal.interfaces.PermissionsProvider
import com.telteno.ucf.utils.SdkVersion
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal class PermissionsManager(
    private val context: Context,
) : PermissionsProvider {
    /**
     * Both stored sets hold manifest permission name strings produced by permissionName, never
     * PermissionType values.
     */
    private val permissionStore = PermissionsStore(context)
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @JvmField
    var permissionStates: MutableLiveData<List<PermissionState>> = MutableLiveData()

    /**
     * LiveData.setValue must run on the main thread, so the manager has to be constructed there.
     * Observers then see an empty list rather than null until refresh's post arrives.
     */
    init {
        permissionStates.value = emptyList()
        refresh()
    }

    // Clears the persisted permission records and the published states.
    override fun reset() {
        permissionStore.reset()
        // postValue can be called from any thread, unlike the setValue used in init.
        permissionStates.postValue(emptyList())
    }

    override fun checkStoragePermission(): PermissionState {
        refresh()
        return storagePermissionState()
    }

    /**
     * The annotation limits callers to TIRAMISU+, although notificationPermissionState also
     * handles older versions.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun checkNotificationPermission(): PermissionState {
        refresh()
        return notificationPermissionState()
    }

    override fun observePermissionStates(): LiveData<List<PermissionState>> = permissionStates

    private fun storagePermissionState(): PermissionState {
        // From R onward, broad file access is the all-files grant checked by
        // isExternalStorageManager. That branch never yields DENIED and never touches the denied
        // set.
        return if (SdkVersion.current() < Build.VERSION_CODES.R) {
            // Below API R the regular manifest permission is checked.

            permissionState(PermissionType.WRITE_EXTERNAL_STORAGE)
        } else {
            // We need MANAGE_EXTERNAL_STORAGE variant for >= API R

            if (Environment.isExternalStorageManager()) {
                PermissionState(
                    PermissionType.WRITE_EXTERNAL_STORAGE,
                    GrantStatus.GRANTED,
                    permissionStore
                        .read<HashSet<String>>(
                            PermissionsStore.Key.PREVIOUSLY_ACCEPTED_PERMISSIONS,
                            PermissionsStore.PreviouslyAcceptedRead().type,
                        ).orEmpty()
                        .contains(permissionName(PermissionType.WRITE_EXTERNAL_STORAGE)),
                )
            } else {
                PermissionState(
                    PermissionType.WRITE_EXTERNAL_STORAGE,
                    GrantStatus.NOT_GRANTED,
                    permissionStore
                        .read<HashSet<String>>(
                            PermissionsStore.Key.PREVIOUSLY_ACCEPTED_PERMISSIONS,
                            PermissionsStore.PreviouslyAcceptedRead().type,
                        ).orEmpty()
                        .contains(permissionName(PermissionType.WRITE_EXTERNAL_STORAGE)),
                )
            }
        }
    }

    private fun notificationPermissionState(): PermissionState =
        if (SdkVersion.current() < Build.VERSION_CODES.TIRAMISU) {
            // Below TIRAMISU, notifications need no runtime grant, so they are always reported as
            // GRANTED.
            PermissionState(
                PermissionType.POST_NOTIFICATIONS,
                GrantStatus.GRANTED,
                isPreviouslyAccepted(PermissionType.POST_NOTIFICATIONS),
            )
        } else {
            permissionState(PermissionType.POST_NOTIFICATIONS)
        }

    /**
     * On GRANTED, the name is pruned from the denied set. Otherwise the result is DENIED if the
     * denied set contains the name, else NOT_GRANTED. The third field is true when the accepted
     * set contains the name.
     */
    private fun permissionState(permission: PermissionType): PermissionState {
        val state: GrantStatus

        if (ContextCompat.checkSelfPermission(context, permissionName(permission)) == PackageManager.PERMISSION_GRANTED) {
            state = GrantStatus.GRANTED

            // Erase the denials we made in the past

            val previouslyDenied: MutableSet<String>? =
                permissionStore
                    .read<HashSet<String>>(
                        PermissionsStore.Key.DENIED_PERMISSIONS,
                        PermissionsStore.DeniedRead().type,
                    )

            // If nothing was stored, the read yields null, nothing is removed and null is written
            // back.
            previouslyDenied?.remove(permissionName(permission))

            permissionStore.write(
                PermissionsStore.Key.DENIED_PERMISSIONS,
                previouslyDenied,
                PermissionsStore.DeniedWrite().type,
            )
        } else {
            // This class only reads and prunes the denied set; nothing here adds names to it.
            val previouslyDenied =
                permissionStore
                    .read<HashSet<String>>(
                        PermissionsStore.Key.DENIED_PERMISSIONS,
                        PermissionsStore.DeniedRead().type,
                    )

            state =
                if (previouslyDenied?.contains(permissionName(permission)) == true) {
                    GrantStatus.DENIED
                } else {
                    GrantStatus.NOT_GRANTED
                }
        }
        return PermissionState(
            permission,
            state,
            permissionStore
                .read<HashSet<String>>(
                    PermissionsStore.Key.PREVIOUSLY_ACCEPTED_PERMISSIONS,
                    PermissionsStore.PreviouslyAcceptedRead().type,
                ).orEmpty()
                .contains(permissionName(permission)),
        )
    }

    /**
     * Types without a mapping are only logged, so their states depend on whatever the lookups do
     * with the returned value.
     */
    private fun permissionName(permission: PermissionType): String {
        return when (permission) {
            PermissionType.WRITE_EXTERNAL_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            PermissionType.ACCESS_FINE_LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
            PermissionType.POST_NOTIFICATIONS -> Manifest.permission.POST_NOTIFICATIONS
            PermissionType.OVERLAY_WINDOW -> Manifest.permission.SYSTEM_ALERT_WINDOW
            PermissionType.RECEIVE_SMS -> Manifest.permission.RECEIVE_SMS
            PermissionType.READ_CONTACTS -> Manifest.permission.READ_CONTACTS
            else -> {
                Logger.log(TAG, "Unhandled permission mapping $permission")
                ""
            }
        }
    }

    private fun isPreviouslyAccepted(permission: PermissionType): Boolean {
        return permissionStore
            .read<HashSet<String>>(
                PermissionsStore.Key.PREVIOUSLY_ACCEPTED_PERMISSIONS,
                PermissionsStore.PreviouslyAcceptedRead().type,
            ).orEmpty()
            .contains(permissionName(permission))
    }

    private fun refresh() {
        val permissions =
            PermissionType
                .values()
                .filterNot {
                    // These two types have no manifest mapping here and are left out of the
                    // published list.
                    it == PermissionType.DEVICE_ADMIN || it == PermissionType.ACCESSIBILITY
                }.map {
                    when (it) {
                        PermissionType.WRITE_EXTERNAL_STORAGE -> {
                            storagePermissionState()
                        }
                        PermissionType.POST_NOTIFICATIONS -> {
                            notificationPermissionState()
                        }
                        else -> {
                            permissionState(it)
                        }
                    }
                }

        // Update persisted record of permissions that were previously accepted.

        permissions
            .filter { it.status() == GrantStatus.GRANTED }
            .let {
                // Starting from null gives an empty set. For example, a stored {READ_CONTACTS}
                // plus a new RECEIVE_SMS grant becomes {READ_CONTACTS, RECEIVE_SMS}. Names are
                // never removed, so the flag stays true after a later revocation.
                val previouslyAccepted =
                    permissionStore
                        .read<HashSet<String>>(
                            PermissionsStore.Key.PREVIOUSLY_ACCEPTED_PERMISSIONS,
                            PermissionsStore.PreviouslyAcceptedRead().type,
                        ) ?: HashSet()

                it.forEach { permission -> previouslyAccepted.add(permissionName(permission.type())) }

                permissionStore.write(
                    PermissionsStore.Key.PREVIOUSLY_ACCEPTED_PERMISSIONS,
                    previouslyAccepted,
                    PermissionsStore.PreviouslyAcceptedWrite().type,
                )
            }

        // value does not yet reflect a post that is still pending, so two quick refreshes may both
        // post. The equals check only skips posts that match the last delivered list.
        if (permissionStates.value != permissions) {
            permissionStates.postValue(permissions)
        }
    }

    // Emits whether exact alarms can be scheduled, again on every allowlist or exact alarm permission change.
    private suspend fun ProducerScope<Boolean>.collectExactAlarmState() {
        // onReceive runs on the main thread, where trySendBlocking blocks until the channel
        // accepts the value.
        val broadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    trySendBlocking(alarmManager.canScheduleExactAlarms())
                }
            }

        // This action is given as a literal string and extended with the exact-alarm permission
        // action, so one receiver covers both changes.
        val intentFilter = IntentFilter("android.os.action.POWER_SAVE_WHITELIST_CHANGED")

        intentFilter.addAction(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)

        // RECEIVER_NOT_EXPORTED limits delivery to system and same-app broadcasts.
        context.registerReceiver(broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // This initial value lets collectors get a state before any broadcast arrives.
        trySendBlocking(alarmManager.canScheduleExactAlarms())

        // Suspends until the channel is closed or cancelled, then unregisters the receiver so it
        // does not leak.
        awaitClose { context.unregisterReceiver(broadcastReceiver) }
    }

    companion object {
        private const val TAG = "PermissionsManager"
    }
}
