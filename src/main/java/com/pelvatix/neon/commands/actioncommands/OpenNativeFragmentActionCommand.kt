package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonAtomicActivity
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Opens a screen that is a native fragment, not a server template ("openNativePage"). The page is
 * named by the action's pageType (or its "pageName" extra parameter) and built by
 * NativeFragmentFactory; it is pushed on the back stack under that name.
 */
class OpenNativeFragmentActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action
        val pageName = action?.pageType ?: action?.extraParameters?.get("pageName")
        val activity = context as? NeonAtomicActivity
        if (pageName.isNullOrEmpty() || activity == null) {
            Timber.tag(TAG).e("openNativePage without a page name or outside the main activity")
            (action as? NeonActionModel)?.failureAction?.executeActionOnUiThread(context)
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val fragment = NativeFragmentFactory().getNativeFragment(pageName)
                activity.addNativeFragmentToActivity(fragment, pageName)
                activity.hideMainSpinner()
                (action as? NeonActionModel)?.successAction?.executeActionOnUiThread(context)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error opening native page $pageName")
                activity.hideMainSpinner()
                (action as? NeonActionModel)?.failureAction?.executeActionOnUiThread(context)
            }
        }
    }

    companion object {
        private const val TAG = "OpenNativeFragmentActionCommand"

        /** True when a native page with this name is on the activity's back stack. */
        fun isFragmentInBackStack(activity: FragmentActivity, pageName: String): Boolean {
            val fm = activity.supportFragmentManager
            return (0 until fm.backStackEntryCount).any { fm.getBackStackEntryAt(it).name == pageName } ||
                fm.findFragmentByTag(pageName) != null
        }
    }
}
