package com.telteno.ucf.feature.impl

import android.content.Context
import com.telteno.sdk.fssdk.internal.WatchListManagerServiceSettings
import com.telteno.ucf.feature.api.FeatureController
import com.telteno.ucf.interfaces.AccessibilityServiceController
import com.telteno.ucf.interfaces.browser.BrowserMonitor
import com.telteno.ucf.interfaces.ultralight.UltralightController
import com.telteno.ucf.pedestal.interfaces.PedestalSettings
import com.telteno.ucf.pedestal.interfaces.ServiceRegistry
import com.telteno.ucf.ultralightmanager.ToastServiceContextWrap

/** Holds the parts that the accessibility-based features run on: service, browser and overlay. */
class FeatureControllerImpl(
    private val context: Context,
    private val pedestalSettings: PedestalSettings,
    private val serviceRegistry: ServiceRegistry,
    private val serviceSettings: WatchListManagerServiceSettings,
    private val powerMode: PowerMode,
    private val toastContext: ToastServiceContextWrap,
    private val ultralightController: UltralightController,
    private val browserMonitor: BrowserMonitor,
    private val serviceController: AccessibilityServiceController,
) : FeatureController {
    /** Features that watch the screen pause while the device saves power. */
    fun isPaused(): Boolean = powerMode.isPowerSaveMode()
}
