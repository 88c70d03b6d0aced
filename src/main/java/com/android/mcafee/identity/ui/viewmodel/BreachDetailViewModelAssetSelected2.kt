/*
 * Each invocation returns a new LiveData for an asset breaches list model, so observers start with
 * no value.
 */
package com.android.mcafee.identity.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.mcafee.identity.ui.data.AssetBreachesListModel

internal object BreachDetailViewModelAssetSelected2 : () -> MutableLiveData<AssetBreachesListModel> {
    override fun invoke(): MutableLiveData<AssetBreachesListModel> = MutableLiveData()
}
