/*
 * Reads the saved sub id from local storage into a reference the caller owns, and logs the value
 * under the NeonMainActivity tag.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import kotlin.jvm.internal.Ref
import timber.log.Timber

private suspend fun loadSubId(subId: Ref.ObjectRef<Int>, activity: NeonMainActivity) {
    subId.element = LocalDataStore.getInstance(activity).getInt(Constants.PREF_SUB_ID)
    Timber.tag("NeonMainActivity").d("launch: subId ${subId.element}")
}
