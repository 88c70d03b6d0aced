/*
 * Routes tab actions and caches responses per tab index. handleTabAction stores the index in
 * tempTabIndex and posts the action to tabAction. The overridden processResponse later files the
 * response under that index and emits it on tabScreenData with the index. It then runs the
 * inherited bottom-nav, top-notification and post-action steps.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import android.content.Context
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TabViewModel(application: Application) : ApiViewModel(application) {

    val tabResponses = HashMap<Int, AtomicBaseResponseModel>()

    val tabScreenData = SingleLiveEvent<ScreenCallback>()

    val tabAction: SingleLiveEvent<ActionModel> = SingleLiveEvent<ActionModel>()

    /**
     * There is one shared index, so a response is credited to whichever tab called handleTabAction
     * last.
     */
    var tempTabIndex = 0


    private fun getDataFromFile(file: String): String {
        return getJsonFromAssets(file, getApplication())
    }

    private fun getJsonFromAssets(fileName: String, context: Context): String {
        // use closes the reader even if reading throws.
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    fun handleTabAction(action: ActionModel?, tabIndex: Int) {
        Timber.d("NetworkVV", "tabViewModel?.handleTabAction" + Thread.currentThread().name)
        tempTabIndex = tabIndex
        // Skips posting when action is null, though the index is still recorded.
        CoroutineScope(Dispatchers.IO).launch {
            action?.let {
                tabAction.postValue(action)
            }
        }
    }

    override fun processResponse(atomicBaseResponseModel: AtomicBaseResponseModel, action: ActionModel) {
        tabResponses[tempTabIndex] = atomicBaseResponseModel
        getTabScreenCallBackResponse(atomicBaseResponseModel, action)
        processBottomNav(atomicBaseResponseModel)
        processTopNotification(atomicBaseResponseModel)
        processPostAction(atomicBaseResponseModel)
    }

    private fun getTabScreenCallBackResponse(list: AtomicBaseResponseModel, action: ActionModel) {
        tabScreenData.postValue(ScreenCallback(list, action,tempTabIndex))
    }

    fun setFirstTabModel(model: AtomicBaseResponseModel) {
        // Seeds tab 0 without emitting on tabScreenData.
        tabResponses[0] = model
    }

}
