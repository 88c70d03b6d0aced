/*
 * Accepts stats-update notices for any account and does nothing with them.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.settings.provider.dataclasses.DataClassStats

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopDataClassStats @Inject constructor() : DataClassStats {
    override fun onDataclassStatsUpdated(accountName: String) {}
}
