package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import timber.log.Timber

/**
 * Same flow as deleteRequest, differing only in calling apiService.get.
 */
internal suspend fun ApiViewModel.getRequest(action:ActionModel,callback:ApiCallback?,requestParams:HashMap<String,Any>?){

    // Check if there is cache data for the pageType, then give the response using cache data
    Timber.d("get triggered - "+action.pageType)
    val cacheResponse = getResponseFromCache(action.pageType)
    if(cacheResponse != null){
        // Wraps the cached body as {"Page":...} so it parses like a server reply.
        val finalResponse =  "{\"Page\":$cacheResponse}"
        val ncb = callback ?: networkCallBack(action)
        ncb.onSuccess(0, finalResponse)
    }else{
    // Check if network is there, then make a call to the server else give No network fs json
        val connectivityInfo = networkStatus
        // A null networkStatus is treated as having no connection.
        if(connectivityInfo != null && connectivityInfo.hasConnection)
        {
            // Throws if both the modified and the original page type are null.
            val mPageType = (apiModifierFunction?.invoke(action) ?: action.pageType)!!
            val mHeaders = defaultHeaders?.invoke()
            val ncb = callback ?: networkCallBack(action)
            val apiRequest = ApiRequest(mPageType, action, mHeaders, requestParams, callback = ncb)
            apiService?.get(apiRequest)
        }else{
            val ncb = callback ?: networkCallBack(action)
            // Offline goes through onSuccess with the no-network JSON rather than onFailed.
            ncb.onSuccess(0, noNetworkFsJson)
        }

    }
}
