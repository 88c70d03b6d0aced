/*
 * Re-runs SDK setup by passing the activity and label straight to NeonSdkHelper.initSdks.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.ui.activities.NeonMainActivity

suspend fun reInitSdks(
    activity: NeonMainActivity,
    mdn: String
) {
    NeonSdkHelper.initSdks(activity,mdn)
}
