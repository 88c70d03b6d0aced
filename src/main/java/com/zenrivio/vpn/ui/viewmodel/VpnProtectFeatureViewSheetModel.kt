package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.ui.R
import javax.inject.Inject

/**
 * VpnProtectFeatureViewSheetModel
 * @property mStateManager instance of [AppStateManager]
 * @constructor Creates the Protect Feature View sheet model
 */
class VpnProtectFeatureViewSheetModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Gets vpn protect features data
     *
     * @return one entry per feature title, with its description and icon
     */
    fun getVpnProtectFeaturesData(): List<ProtectFeatureData> {
        val titles =
            getApplication<Application>().resources.getStringArray(R.array.vpn_protect_features_title_array)
        val desc =
            getApplication<Application>().resources.getStringArray(R.array.vpn_protect_features_desc_array)
        // The typed array must be recycled after use, which happens once the loop has read every
        // icon.
        val icons =
            getApplication<Application>().resources.obtainTypedArray(R.array.vpn_protect_feature_icons)
        val items: MutableList<ProtectFeatureData> = ArrayList(titles.size)
        // Titles drive the count, so the description array must hold at least as many entries; a
        // missing icon falls back to the lock drawable.
        for (i in titles.indices) {
            items.add(
                ProtectFeatureData(
                    titles[i],
                    desc[i],
                    icons.getResourceId(i, R.drawable.ic_lock)
                )
            )
        }
        icons.recycle()
        return items
    }

    data class ProtectFeatureData(val title: String, val desc: String, val resource: Int)

}
