/*
 * Provides a base bottom sheet dialog fragment that subclasses configure by overriding
 * isFeatureEnabled. In onCreate it can add FLAG_SECURE to the host activity's window, recording it
 * in windowFlags, and can register itself with AppStateChangeManager. onDestroy clears the
 * recorded flags and unregisters, so these two methods bracket the fragment's life. The dialog
 * opens fully expanded, and on ChromeOS the created view is passed to the ViewAdjustmentHandler
 * adjustments.
 */
package com.android.mcafee.widget

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.android.mcafee.app.AppStateChangeManager
import com.android.mcafee.framework.R
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.DeviceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrivio.android.debug.McLog

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), AppStateChangeManager.AppStateChangeListener,
    ViewAdjustmentHandler {

    /**
     * Non-null only while registered with AppStateChangeManager; unregistering resets it to null,
     * so a repeat unregister does nothing.
     */
    private var appStateListener: AppStateChangeManager.AppStateChangeListener? = null
    /**
     * Bitmask of the window flags this fragment added, so onDestroy clears only those. With
     * WINDOW_FLAG_SECURE enabled it becomes 0 or FLAG_SECURE, which is just FLAG_SECURE.
     */
    private var windowFlags: Int = 0

    private fun clearWindowFlags() {
        if (windowFlags > 0) {
            McLog.d(TAG, "Clearing windows flag $windowFlags")
            activity?.window?.clearFlags(windowFlags)
        }
    }

    /**
     * Returns this on ChromeOS and null elsewhere, so callers can skip view adjustments with a
     * null check.
     */
    protected fun getViewAdjustmentHandler(): ViewAdjustmentHandler? = if(isChromeOS()) this else null

    override fun getViewResource(): Resources = resources

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = emptyList()

    private fun attachAppStateListener() {
        appStateListener = this
    }

    private fun registerAppStateListener() {
        appStateListener?.apply {
            McLog.d(TAG, "registerAppStateChange for ${this@BaseBottomSheetDialogFragment}")
            AppStateChangeManager.getInstance().register(this)
        }
    }

    private fun unregisterAppStateListener() {
        appStateListener?.apply {
            McLog.d(TAG, "unregisterAppStateChange for ${this@BaseBottomSheetDialogFragment}")
            AppStateChangeManager.getInstance().unregister(this)
            appStateListener = null
        }
    }

    /**
     * Uses requireContext, so it throws if the fragment is not attached to a context.
     */
    protected fun isChromeOS() = DeviceUtils.isChromeBook(requireContext())

    private fun addSecureWindowFlag() {
        if (isFeatureEnabled(FragmentFeature.WINDOW_FLAG_SECURE)) {
            McLog.d(TAG, "Adding windows flag FLAG_SECURE")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            windowFlags = windowFlags or WindowManager.LayoutParams.FLAG_SECURE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        addSecureWindowFlag()
        super.onCreate(savedInstanceState)
        if (isFeatureEnabled(FragmentFeature.APP_STATE_EVENT)) {
            attachAppStateListener()
            registerAppStateListener()
        }
    }

    /**
     * Builds the dialog with the theme from getTheme. STATE_EXPANDED makes the sheet open fully
     * rather than at peek height, and it stops 100 pixels below the top of its container.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.expandedOffset = 100
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Defaults to false, so the base class adds no window flag and registers no listener until a
     * subclass returns true for a feature.
     */
    open fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return false
    }

    override fun onAppBackgrounded() {
    }

    override fun onAppForegrounded() {
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onDestroy() {
        clearWindowFlags()
        super.onDestroy()
        unregisterAppStateListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isChromeOS())
            performNecessaryAdjustments(this.view)
    }

    companion object {
        private const val TAG = "BaseBottomSheetDialogFr"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    enum class FragmentFeature {
        APP_STATE_EVENT, WINDOW_FLAG_SECURE
    }
}
