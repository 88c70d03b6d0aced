/*
 * Runs the model's failure action when a page is shown and the accessibility service is
 * unavailable, unless both the model and DeviceUtils allow skipping. The context is read once from
 * its weak reference at construction and then kept in a plain field. The action runs on the UI
 * thread after a delay, and only when that context is an AtomicMainActivity.
 */
package com.pelvatix.neon.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.behaviors.NeonBaseBehaviorModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

import timber.log.Timber

class AccessibilityCheckBehaviorExecutor(
    var model: NeonBaseBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>,
) : PageVisibilityBehaviorExecutor {
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate
    var context: Context? = null

    override fun onPageShown(list: List<BehaviorConsumer>) {
        // This value is only logged; a non-numeric value makes toLong throw, both here and for the
        // delay below.
        val notificationDelay = model?.failureAction?.extraParameters?.get("notificationDelay")?.toLong()
        Timber.tag("AccessibilityCheckBehaviorExecutor").d("onPageShown   $notificationDelay  ${DeviceUtils.skippedAccessibilityPermissionNoficationHome}")
        val skippedAccessibilityPermissionNoficationHome: Boolean =
            model?.failureAction?.extraParameters?.let {
                it["skippedAccessibilityPermissionNoficationHome"]?.toBoolean()
            } == true
        // The delay is 10 when the parameter is absent.
        val delay =  model?.failureAction?.extraParameters?.get("notificationDelay")?.toLong() ?: 10L
        // Skipping needs both the model flag and the DeviceUtils flag to be set.
        if (!ForegroundUtils.isAccessibilityServiceAvailable() &&
            !(skippedAccessibilityPermissionNoficationHome && DeviceUtils.skippedAccessibilityPermissionNoficationHome)
        ) {
            if (context is AtomicMainActivity) {
                model?.failureAction?.executeActionOnUiThread(this.context, delay)
            }
        }
    }

    override fun onPageHidden(list: List<BehaviorConsumer>) {
        // Do nothing
    }

    init {
        // This runs after the field initializer has set context to null; if the reference is
        // already cleared, context stays null and the action never runs.
        context.get()?.let { this.context = it }
    }
}
