/*
 * Builds a VpnRepositoryImpl over the context's common data repository, stores it in the volatile
 * field, and returns the stored instance on later calls while it is non-null.
 */
package com.zenrivio.android.commondb.vpn

import android.content.Context
import com.zenrivio.android.commondb.vpn.data.VpnRepositoryImpl
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.VpnRepository

object VpnRepositoryFactory {

    @Volatile
    var vpnRepository: VpnRepository? = null

    fun createVpnRepository(context: Context): VpnRepository {
        return vpnRepository ?: synchronized(this) {
            VpnRepositoryImpl(DBSdkManager.getCommonDataRepository(context)).also {
                vpnRepository = it
            }
        }
    }

}
