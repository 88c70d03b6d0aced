/*
 * Builds the quick tour pages from five parallel string arrays and one typed array of drawables,
 * where index i of every array makes page i. The list is built on the first read of
 * vpnLearMoreInfoData and kept for the life of the view model. isFeatureEnabled passes straight
 * through to the field-injected FeatureManager.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.app.Application

import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.ui.R

import javax.inject.Inject

/**
 * Pages of the VPN quick tour, read from the vpn_info_* arrays.
 */
class VpnInfoViewModel @Inject constructor(application: Application, var mStateManager: AppStateManager) :
    AndroidViewModel(application) {

    @Inject
    lateinit var mFeatureManager: FeatureManager

    data class CarouselViewData(
        val title: String,
        val desc1: String,
        val desc2: String,
        val primaryBtnText: String,
        val secondaryBtnText: String,
        @DrawableRes val resource: Int
    )

    val vpnLearMoreInfoData: List<CarouselViewData> by lazy {
        val res = getApplication<Application>().resources
        /**
         * The title array sets the page count. With 3 titles, every other string array needs at
         * least 3 entries, or indexing throws.
         */
        val titleArr = res.getStringArray(R.array.vpn_info_title_array)
        val desc1Arr = res.getStringArray(R.array.vpn_info_desc1_array)
        val desc2Arr = res.getStringArray(R.array.vpn_info_desc2_array)
        val primaryBtnTextArr = res.getStringArray(R.array.vpn_info_primary_btn_text_array)
        val secondaryBtnTextArr = res.getStringArray(R.array.vpn_info_secondary_btn_text_array)
        val bgArr = res.obtainTypedArray(R.array.vpn_learn_more_info_bg)
        val listData = ArrayList<CarouselViewData>(titleArr.size)
        for (i in titleArr.indices) {
            listData.add(CarouselViewData(
                title = titleArr[i],
                desc1 = desc1Arr[i],
                desc2 = desc2Arr[i],
                primaryBtnText = primaryBtnTextArr[i],
                secondaryBtnText = secondaryBtnTextArr[i],
                resource = bgArr.getResourceId(i, 0)
            ))
        }
        /**
         * The TypedArray is recycled once the loop has read every resource id it needs.
         */
        bgArr.recycle()
        listData
    }

    fun isFeatureEnabled(feature: Feature): Boolean = mFeatureManager.isFeatureEnabled(feature).first
}
