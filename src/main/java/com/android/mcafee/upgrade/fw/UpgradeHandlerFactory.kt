/*
 * Builds the handler for the 0.2.16 upgrade step and returns it only if it reports that an upgrade
 * is required, otherwise null.
 */
package com.android.mcafee.upgrade.fw

import android.content.Context
import com.android.mcafee.upgrade.fw.impl.UpgradeHandlerImplTo0_2_16

object UpgradeHandlerFactory {
    fun getUpgradeHandler(context: Context, upgradedVersionName: String): UpgradeHandler? {
        UpgradeHandlerImplTo0_2_16(context).also {
            return if (it.isUpgradeRequired())
                return it
            else
                null
        }
    }
}
