/*
 * Loads a page template for the action's pageType from fileRepository and delivers it through the
 * wrapper's callback, or through a NetworkCallBack made for the action when the wrapper has none.
 * Any exception in that path is caught and turned into a queued top notification, including a null
 * action or pageType or an exception thrown by onSuccess.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.google.gson.JsonParser
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TopNotificationContainerConverter
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer

import timber.log.Timber

// To get data from local template files; on failure a placeholder notification is shown
internal suspend fun ApiViewModel.loadLocalData(actionWrapper: ActionWrapper) {
    Timber.d("ApiViewModel - getLocalData for - ${actionWrapper.action?.pageType}${Thread.currentThread().name}")
    try{
        // A null action or pageType throws here and lands in the catch.
        val response = fileRepository.getTemplate(actionWrapper.action?.pageType!!)
        val networkCallback = actionWrapper.networkCallback ?: networkCallBack(actionWrapper.action!!)
        networkCallback.onSuccess(0, response)
    } catch (e:Exception) {
        e.printStackTrace()
        // The fixed JSON is parsed to a tree, then mapped by FTModelSupplier's Gson to
        // TopNotificationContainer.
        val notification = FTModelSupplier.GSON().fromJson(JsonParser.parseString("""{"type":"info","priority":0,"persistent":true,"dismissTime":10,"molecule":{"moleculeName":"collapsableNotification","backgroundColor":"orange","collapsedAction":{"context":"deals","actionType":"openPage","pageType":"nothing"},"headline":{"moleculeName":"label","text":"Not yet implemented","textColor":"black"},"closeButton":{"moleculeName":"notificationXButton","action":{"actionType":"noop","pageType":"noop"}},"body":{"moleculeName":"label","text":"There's always tomorrow","textColor":"black"}}}""").asJsonObject,
            TopNotificationContainer::class.java)
        topNotificationQueue.offer(TopNotificationContainerConverter().toModel(notification))
        // The whole queue is posted, not just the new item.
        ScreeData.topNotification.postValue(topNotificationQueue)
    }
}
