/*
 * Produces a flow of installed apps for a migration state. A disabled state yields one empty list.
 * Otherwise the flow emits null, then a sorted set from a package scan, then re-emits that set
 * whenever a package broadcast adds or removes an entry. The scan and the broadcast handler both
 * build entries through appInfoFor, and the receiver is registered only while the flow is
 * collected.
 */
package com.telteno.ucf.domain.privacy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_PACKAGE_ADDED
import android.content.Intent.ACTION_PACKAGE_REMOVED
import android.content.Intent.EXTRA_REPLACING
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.telteno.ucf.domain.privacy.VpnBypassApps.AppInfo
import com.telteno.ucf.interfaces.VpnBypassConfig
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import java.text.Collator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * Emits the installed apps, initially selected ones first and then by label,
 * and keeps the set current while packages are added or removed.
 * Emits an empty list when the migration state is not enabled.
 */
class ObserveSelectableAppsUseCase(
    private val context: Context,
    private val vpnBypassConfig: VpnBypassConfig,
) : FlowUseCase<VpnMigrationState, Collection<AppInfo>?>(null) {

    override fun execute(
        migrationState: VpnMigrationState,
    ): Flow<Collection<AppInfo>?> {

        if (!migrationState.enabled) {
            return flow {
                emit(emptyList())
            }
        }

        val appsFlow = callbackFlow<Collection<AppInfo>?> {
            // Null is emitted before the scan starts, so collectors get a value first.
            send(null)

            val collator = Collator.getInstance()
            // Negating the flag sorts initiallySelected entries first, since false orders before
            // true; equal flags fall back to the locale collator, so "Camera" precedes "Maps".
            val ordering = compareBy<AppInfo> { !it.initiallySelected }
                .thenComparator { a, b ->
                    collator.compare(a.label, b.label)
                }

            val apps = installedApps()
                .toSortedSet(ordering)

            send(apps)

            val packageChangedReceiver = object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    intent ?: return

                    // Package broadcasts carry a package: URI whose scheme-specific part is the
                    // package name; intents without data are ignored.
                    val packageName = intent.data?.schemeSpecificPart ?: return

                    when {
                        // Removals that are part of an update are skipped so the app stays listed;
                        // only an actual removal triggers an emission.
                        intent.action == ACTION_PACKAGE_REMOVED &&
                            !intent.getBooleanExtra(EXTRA_REPLACING, false) -> {

                            if (apps.removeIf { it.packageName == packageName }) {
                                trySend(apps)
                            }
                        }

                        intent.action == ACTION_PACKAGE_ADDED -> {

                            // A package already gone by the time this runs yields null and the
                            // event is dropped.
                            val app = appInfoFor(packageName)
                                ?: return

                            if (apps.add(app)) {
                                trySend(apps)
                            }
                        }
                    }
                }
            }

            val packageIntentFilter = IntentFilter(ACTION_PACKAGE_REMOVED)

            packageIntentFilter.addAction(ACTION_PACKAGE_ADDED)
            // Without the package data scheme the filter would not match these broadcasts, since
            // they carry data URIs.
            packageIntentFilter.addDataScheme(DATA_SCHEME_PACKAGE)

            context.registerReceiver(
                packageChangedReceiver,
                packageIntentFilter,
            )

            // Keeps the producer open until collection ends, then unregisters the receiver.
            awaitClose {
                context.unregisterReceiver(packageChangedReceiver)
            }
        }

        return appsFlow
    }

    /**
     * Entries built here always have initiallySelected false; a missing package gives null.
     */
    private fun appInfoFor(
        packageName: String,
    ): AppInfo? =
        try {
            val packageManager = context.packageManager

            val applicationInfo =
                packageManager.getApplicationInfo(packageName, 0)

            AppInfo(
                packageName = packageName,

                label = packageManager
                    .getApplicationLabel(applicationInfo)
                    .toString(),

                initiallySelected = false,
            )

        } catch (e: PackageManager.NameNotFoundException) {
            // it was already removed
            null
        }

    private fun installedApps(): Set<AppInfo> =
        context.packageManager
            .getInstalledApplications(0)
            .mapNotNull { appInfoFor(it.packageName) }
            .toSet()

    companion object {
        private const val DATA_SCHEME_PACKAGE = "package"
    }

}
