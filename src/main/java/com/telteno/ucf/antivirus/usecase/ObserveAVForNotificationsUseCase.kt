/*
 * Watches several antivirus state streams through five toggleable observers and decides, for each
 * value, which notification branch applies. Each observer unpacks a Resource with handle, and only
 * the first of the three lambdas it passes has a body. execute ties the source's disabled state to
 * all five observers, so they are switched on and off together, and only then subscribes each one
 * to its stream on stateSource. clear disposes them. Infection entries in the notification
 * registry are tagged "av_infection_" plus the infection name's hash code, so the deep-link and
 * infection observers must build and parse that tag the same way.
 */
package com.telteno.ucf.antivirus.usecase

import android.os.Bundle
import com.telteno.ucf.pedestal.interfaces.resource.handle
import java.util.Calendar
import java.util.Date

class ObserveAVForNotificationsUseCase(private val stateSource: com.telteno.ucf.antivirus.data.AntivirusStateSource,
                                    private val notifications: com.telteno.ucf.pedestal.interfaces.NotificationService,
                                    private val itemStore: com.telteno.ucf.pedestal.interfaces.navigation.Navigator,
                                    private val scanTimes: com.telteno.ucf.interfaces.DateProvider) : com.telteno.ucf.pedestal.usecase.MediatorUseCase<Unit, com.telteno.ucf.pedestal.interfaces.resource.Resource<Unit>>() {
    /**
     * Handles install-scan results and picks one of three cases from the scanned count and the
     * infection list.
     */
    private val scanStateObserver: com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.antivirus.data.model.ScanResult>> = object : com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.antivirus.data.model.ScanResult>>() {
        override fun onValue(state: com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.antivirus.data.model.ScanResult>) {
            com.telteno.ucf.log.Logger.debug("ObserveAVForNotificationsUseCase", "Install scan state onNext")
            state.handle({ scanResult ->
                if (scanResult.scannedCount() != 0 && scanResult.infections().isEmpty()) {
                    notifications
                    // Silent clean scans stop here. Only non-silent ones go on to prepare
                    // deep-link extras keyed by the scan id.
                    if (!scanResult.isSilent()) {
                        itemStore
                        com.telteno.ucf.pedestal.interfaces.navigation.Navigator.Destination
                        val extras = Bundle().putLong("intent_extra_deep_link_arguments", scanResult.scanId())
                        notifications
                    }
                } else if (scanResult.scannedCount() != 0) {
                    notifications
                } else {
                    notifications
                    itemStore
                    com.telteno.ucf.pedestal.interfaces.navigation.Navigator.Destination
                }
            }, {

            }, {

            })
        }
    }

    /**
     * Tracks the scan state and measures how many days have passed since the last scan date.
     */
    private val accessibilityObserver: com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.interfaces.scan.ScanState>> = object : com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.interfaces.scan.ScanState>>() {
        override fun onValue(state: com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.interfaces.scan.ScanState>) {
            state.handle({ scanState ->
                if (scanState != com.telteno.ucf.interfaces.scan.ScanState.SCANNING_FILES) {
                    notifications
                    notifications
                    val accessibilitySetupTime = stateSource.lastScanDate()
                    val installedAppsScanTime = scanTimes.now()
                    val calendar1 = Calendar.getInstance()
                    calendar1.setTime(accessibilitySetupTime)

                    val calendar2 = Calendar.getInstance()
                    calendar2.setTime(installedAppsScanTime)

                    // The offset difference between the two calendars is added to the raw
                    // millisecond gap. This keeps a daylight-saving change between the two dates
                    // from moving the day count.
                    val diff = com.telteno.ucf.utils.DaylightUtils.getDstOffsetDifference(calendar1, calendar2)

                    // whole days between the two dates, with the offset difference added
                    val days = ((calendar2.timeInMillis - calendar1.timeInMillis + diff) / 1000.0 / 60 / 60 / 24).toInt()

                    // Only an idle or cancelled scanner more than 14 days after the last scan
                    // takes this branch. Every other non-scanning case takes the else branch.
                    if ((scanState == com.telteno.ucf.interfaces.scan.ScanState.IDLE || scanState == com.telteno.ucf.interfaces.scan.ScanState.CANCELLED) && days > 14) {
                        val safedHomePing = stateSource.lastScanDate()
                        // lastScanDate is read again here. A null date or the epoch (Date(0))
                        // counts as no previous scan, so nothing follows for it.
                        if (safedHomePing != null && Date(0) != safedHomePing) {
                            notifications
                            itemStore
                            com.telteno.ucf.pedestal.interfaces.navigation.Navigator.Destination
                        }
                    } else {
                        notifications
                    }
                }
            }, {

            }, {

            })
        }

        override fun onError(error: Throwable) {
        }
    }

    /**
     * Reacts to results of boot, file-path and full-system scans. Every other scan type is
     * evaluated and then ignored.
     */
    private val scanTypeObserver: com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.antivirus.data.model.ScanResult>> = object : com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.antivirus.data.model.ScanResult>>() {
        override fun onValue(state: com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.antivirus.data.model.ScanResult>) {
            state.handle({ scanResult ->
                when (scanResult.scanType()) {
                    com.telteno.ucf.interfaces.scan.ScanType.BOOT_SCAN,
                    com.telteno.ucf.interfaces.scan.ScanType.FILE_PATH_SCAN,
                    com.telteno.ucf.interfaces.scan.ScanType.FULL_SYSTEM_SCAN -> {
                        // For those scan types, only the SCANNING_FILES and FINISHED states lead
                        // anywhere. Any other state is skipped.
                        if (scanResult.state() == com.telteno.ucf.interfaces.scan.ScanState.SCANNING_FILES) {
                            notifications
                            itemStore
                            com.telteno.ucf.pedestal.interfaces.navigation.Navigator.Destination
                        } else if (scanResult.state() == com.telteno.ucf.interfaces.scan.ScanState.FINISHED) {
                            // A finished scan goes on only when it has findings or warnings. A
                            // clean finished scan produces nothing here.
                            if (scanResult.hasFindings() || scanResult.hasWarnings()) {
                                itemStore
                                com.telteno.ucf.pedestal.interfaces.navigation.Navigator.Destination
                                val extras = Bundle().putLong("intent_extra_deep_link_arguments", scanResult.scanId())
                                notifications
                            }
                        }
                    }
                    else -> scanResult.scanType()
                }
            }, {

            }, {

            })
        }
    }

    /**
     * Prepares deep-link extras for each infection it receives, at most once per infection tag.
     */
    private val deepLinkObserver: com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.interfaces.scan.Infection>> = object : com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.interfaces.scan.Infection>>() {
        override fun onValue(state: com.telteno.ucf.pedestal.interfaces.resource.Resource<com.telteno.ucf.interfaces.scan.Infection>) {
            state.handle({ infection ->
                val items = notifications.registry().items()
                // Looks for an existing registry item with this infection's tag. If one is found,
                // the infection is skipped, so the same infection seen twice does not repeat the
                // work.
                if (!items.any { it.tag() == "av_infection_" + infection.name().hashCode() }) {
                    val extra = Bundle()
                    // The infection itself travels as a Parcelable under the deep-link key, and
                    // the permission-override flag is set to true.
                    extra.putParcelable("intent_extra_deep_link_arguments", infection)
                    extra.putBoolean("intent_extra_override_permissions", true)
                    itemStore
                    com.telteno.ucf.pedestal.interfaces.navigation.Navigator.Destination
                    notifications
                }
            }, {

            }, {

            })
        }
    }

    private val infectionObserver: com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<Unit>> = object : com.telteno.ucf.utils.ToggleableObserver<com.telteno.ucf.pedestal.interfaces.resource.Resource<Unit>>() {
        override fun onValue(state: com.telteno.ucf.pedestal.interfaces.resource.Resource<Unit>) {
            state.handle({
                val infections = stateSource.infections()
                val viruses = notifications.registry().items()
                // Keeps registry items with a non-empty tag that matches none of the current
                // infections. For example, "av_infection_-42" parses to -42 and is kept unless
                // some infection name hashes to -42. A tag without the prefix becomes "", which
                // gives a null int, so it never matches and is always kept.
                val filtered = viruses.filter {
                    val tag = it.tag()
                    tag != null && tag.length != 0 && !infections.any { infection -> it.tag()?.substringAfter("av_infection_", "")?.toIntOrNull() == infection.name().hashCode() }
                }

                val viruseSize = filtered.size

                filtered.forEach {
                    it.id()
                    it.tag()
                    notifications
                    it.id()
                    it.tag()
                }
            }, {

            }, {

            })
        }
    }

    /**
     * Every observer is listed here, so enable, disable and dispose reach all five together.
     */
    private val disposables = listOf(scanStateObserver, scanTypeObserver, accessibilityObserver, deepLinkObserver, infectionObserver)

    private val trackedIds = listOf(3, 6, 8)

    override fun clear() {
        // Disposes the observers before the base class clears its own state.
        disposables.forEach { it.dispose() }
        super.clear()
    }

    override fun execute(params: Unit) {
        resultLiveData<Unit>().apply {
            // On each disabled-state change, enables all observers when the value is false and
            // disables them all when it is true.
            addSource(stateSource.disabledState()) { disabled ->
                disposables.forEach { it.setEnabled(!disabled) }

                if (!disabled) {
                    trackedIds.forEach {
                        notifications
                    }

                    // When enabled, this selects registry items whose tag starts with
                    // "av_infection_" or "scan_result_". Items with a null tag are skipped before
                    // the tag is dereferenced.
                    notifications.registry().items()
                            .filter {
                                it.tag() != null &&
                                        (it.tag()!!.startsWith("av_infection_") ||
                                        it.tag()!!.startsWith("scan_result_"))
                    }.forEach {
                        notifications
                        it.id()
                        it.tag()
                    }
                } else {
                    stateSource.showNotification(notifications.notification, 2)
                }
            }
            // Applies the current disabled value at once, so the observers start in the right
            // state before they are subscribed below. A null value counts as not disabled.
            disposables.forEach { it.setEnabled(!(stateSource.disabledState().value ?: false)) }
            stateSource.observeInstallScan(scanStateObserver)
            stateSource.observeScanResult(scanTypeObserver)
            stateSource.observeScanState(accessibilityObserver)
            stateSource.observeInfection(deepLinkObserver)
            stateSource.observeInfectionChanges(infectionObserver)
        }
    }

    companion object
}
