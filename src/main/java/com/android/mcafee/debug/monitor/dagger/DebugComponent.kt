/*
 * Each action class has its own inject overload, chosen by the argument's static type, which fills
 * that action's @Inject fields.
 */
package com.android.mcafee.debug.monitor.dagger

import com.android.mcafee.debug.monitor.AddDebugMonitoringForTagsAction
import com.android.mcafee.debug.monitor.ClearDebugMonitoringForTagsAction
import com.android.mcafee.debug.monitor.DebugMonitoringResumeAction
import com.android.mcafee.debug.monitor.debug.McLogCipherAction

import dagger.Subcomponent

/** Injects the encrypted file logger into the debug-monitoring actions. */
@Subcomponent
interface DebugComponent {
    fun inject(action: AddDebugMonitoringForTagsAction)
    fun inject(action: ClearDebugMonitoringForTagsAction)
    fun inject(action: DebugMonitoringResumeAction)
    /**
     * McLogCipherAction calls this first in run, reaching the component through the application.
     * Its lateinit cipherLogger is unset before that call.
     */
    fun inject(action: McLogCipherAction)
}
