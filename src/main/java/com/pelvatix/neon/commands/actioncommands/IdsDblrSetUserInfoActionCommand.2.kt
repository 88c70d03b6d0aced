package com.pelvatix.neon.commands.actioncommands

import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Polling for the scan result.
 *
 */
fun startPollingListener(activity: NeonMainActivity, action: IdSecureActionModel) {
    // The scope is created here and handed to the collector, which cancels it once the scan
    // finishes; that cancellation is what ends the otherwise open-ended status collection.
    CoroutineScope(Dispatchers.IO).launch {
        val viewModel = ViewModelProvider(
            activity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        // Taken before collection starts, so the duration logged at completion covers the whole
        // wait for the scan.
        val start = System.nanoTime()
        UnifiedIdentitySecureImpl.instance.observeScanStatus(
            activity
        )
            .collect(
                ScanStatusCollector(
                    "IdsDblrSetUserInfoActionCommand",
                    activity,
                    start,
                    action,
                    this,
                    viewModel
                )
            )
    }
}
