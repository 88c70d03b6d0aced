/*
 * Moves every entry of an older SharedPreferences file into a user-attribute track call, then
 * empties that file, so a later run finds nothing and returns early.
 */
package com.zenrivio.solnovik.processor

import android.content.Context

import com.zenrivio.solnovik.api.Track
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

class MISPMigrator(val context: Context) {
    companion object {
        private const val TAG = "MISPMigrator"
        private const val OLD_SHARED_PREF_NAME = "USER_ATTRIBUTE_STORE_DB"
    }

    fun upgrade(){
        val misp = context.getSharedPreferences(OLD_SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val mispData = misp.all
        if (mispData.isEmpty()) {
            AnalyticsLogging.d(TAG, "Nothing to migrate")
            return
        }
        AnalyticsLogging.d(TAG, "old attribuets count = ${mispData.size}")

        val editor = misp.edit()

        val solnovikItem = Track.userAttribute()
        for (data in mispData) {
            // Stored values of any type are converted with toString.
            solnovikItem.add(data.key, data.value.toString())
        }
        solnovikItem.finish()

        // remove all the values and save it
        editor.clear()
        // commit writes synchronously; the file is cleared only after finish has handed the
        // attributes over.
        editor.commit()
    }
}
