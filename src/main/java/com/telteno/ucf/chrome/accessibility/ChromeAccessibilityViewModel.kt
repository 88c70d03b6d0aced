/*
 * Keeps two accessibility smart tasks in step with four observed states. Each source attached in
 * execute stores its latest value in a field, then runs one or both check methods, which add or
 * remove a task through the injected use cases. Permission updates run both checks, while admin
 * and connection updates run only the check chosen by the accessibility mode provider. The smart
 * task source only sets the two "not requested" flags, which the checks read on their next run.
 */
package com.telteno.ucf.chrome.accessibility

import androidx.lifecycle.asLiveData
import com.telteno.ucf.domain.feature.FeatureStore
import com.telteno.ucf.domain.permission.ObserveAccessibilityPermissionUseCase
import com.telteno.ucf.domain.service.ObserveServiceConnectionUseCase
import com.telteno.ucf.domain.smarttask.ObserveSmartTaskUseCase
import com.telteno.ucf.interfaces.AccessibilityModeProvider
import com.telteno.ucf.pedestal.interfaces.ProtectionFeature
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import com.telteno.ucf.smarttask.SmartTask
import com.telteno.ucf.smarttask.interfaces.AddNewSmartTaskUseCase
import com.telteno.ucf.smarttask.interfaces.DeleteSmartTaskUseCase

class ChromeAccessibilityViewModel(
    private val addSmartTask: AddNewSmartTaskUseCase,
    private val deleteSmartTask: DeleteSmartTaskUseCase,

    private val onDestroyHandler: ObserveAdminEnabledUseCase,

    private val unitTrigger: ObserveSmartTaskUseCase,

    // true = lost accessibility mode, otherwise the Chrome task is handled
    private val permissionState: AccessibilityModeProvider,

    private val adminStateSource: ObserveServiceConnectionUseCase,

    private val disabledSource: ObserveAccessibilityPermissionUseCase,

    private val featureStore: FeatureStore
) : MediatorUseCase<Unit, Unit>() {
    // True when the observed smart task is not the Chrome accessibility task
    private var chromeTaskNotRequested = false

    // True when the observed smart task is not the lost accessibility task
    private var lostTaskNotRequested = false

    /**
     * Null until the matching source first delivers data, so the checks can tell unknown from
     * false; only an explicit false forces a removal.
     */
    private var adminEnabled: Boolean? = null
    private var serviceConnected: Boolean? = null
    private var accessibilityPermitted: Boolean? = null

    private fun checkLostAccessibility() {
        // A null result from the feature store lookup counts as Chrome protection not allowed.
        val isChromeAllowed =
            DeviceAdminEvents.dataOrNull(featureStore.isEnabled(ProtectionFeature.CHROME_PROTECTION)) ?: false

        // Example: connection false, admin true, permission true and Chrome protection enabled
        // adds the lost task and returns before any removal. With connection true the add is
        // skipped, and the flags and conditions below decide removal.
        if (serviceConnected == false) {
            if (adminEnabled == true && accessibilityPermitted == true && isChromeAllowed) {
                // Service not connected while every other condition holds: show the task
                addSmartTask.run(SmartTask(SmartTask.TaskId.LOST_ACCESSIBILITY_PERMISSION))
                return
            }
        }

        // Remove the task once a condition no longer holds, but only after the connection state is known
        if (lostTaskNotRequested || adminEnabled == false || accessibilityPermitted == false || !isChromeAllowed) {
            // While the connection state is still null nothing is removed, even if another
            // condition has already turned false.
            if (serviceConnected != null) {
                deleteSmartTask.run(SmartTask(SmartTask.TaskId.LOST_ACCESSIBILITY_PERMISSION))
            }
        }
    }

    /**
     * Follows the same rules as checkLostAccessibility, applied to the Chrome task and its own
     * flag.
     */
    private fun checkChromeAccessibility() {
        val isChromeAllowed =
            DeviceAdminEvents.dataOrNull(featureStore.isEnabled(ProtectionFeature.CHROME_PROTECTION)) ?: false

        if (serviceConnected == false) {
            if (adminEnabled == true && accessibilityPermitted == true && isChromeAllowed) {
                // Service not connected while every other condition holds: show the task
                addSmartTask.run(SmartTask(SmartTask.TaskId.CHROME_ACCESSIBILITY_PERMISSION))
                return
            }
        }

        // Remove the task once a condition no longer holds, but only after the connection state is known
        if (chromeTaskNotRequested || adminEnabled == false || accessibilityPermitted == false || !isChromeAllowed) {
            if (serviceConnected != null) {
                deleteSmartTask.run(SmartTask(SmartTask.TaskId.CHROME_ACCESSIBILITY_PERMISSION))
            }
        }
    }

    /**
     * All sources are attached first and loading is started last, so the values the loads produce
     * reach the handlers.
     */
    override fun execute(params: Unit) {
        result().addSource(unitTrigger.observe(Unit).asLiveData()) { values ->
            val smartTask = values?.let { DeviceAdminEvents.dataOrNull(it) }
            // Until this source first emits, both flags stay false, so only the state conditions
            // decide removal.
            chromeTaskNotRequested = smartTask?.id != SmartTask.TaskId.CHROME_ACCESSIBILITY_PERMISSION
            lostTaskNotRequested = smartTask?.id != SmartTask.TaskId.LOST_ACCESSIBILITY_PERMISSION
        }

        // Only the first callback passed to handle does work; the other two are empty and leave
        // the stored state unchanged.
        result().addSource(disabledSource.state()) { values ->
            DeviceAdminEvents.handle(values, { hasPermission ->
                accessibilityPermitted = hasPermission
                checkChromeAccessibility()
                checkLostAccessibility()
            }, {}, {})
        }

        result().addSource(onDestroyHandler.state()) { values ->
            DeviceAdminEvents.handle(values, { isAdminEnabled ->
                if (adminEnabled != isAdminEnabled) {
                    adminEnabled = isAdminEnabled
                    if (permissionState.isLostAccessibilityMode()) {
                        checkLostAccessibility()
                    } else {
                        checkChromeAccessibility()
                    }
                }
            }, {}, {})
        }

        // Unlike the admin source, every connection value reruns the check, even when it is
        // unchanged.
        result().addSource(adminStateSource.state()) { values ->
            DeviceAdminEvents.handle(values, { isConnected ->
                serviceConnected = isConnected
                if (permissionState.isLostAccessibilityMode()) {
                    checkLostAccessibility()
                } else {
                    checkChromeAccessibility()
                }
            }, {}, {})
        }

        // disabledSource is started with execute rather than load, and its results arrive through
        // the state() source attached above.
        adminStateSource.load(Unit)
        onDestroyHandler.load(Unit)
        disabledSource.execute(Unit)
    }

    companion object
}
