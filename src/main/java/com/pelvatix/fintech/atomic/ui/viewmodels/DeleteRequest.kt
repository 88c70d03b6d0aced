package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import timber.log.Timber

/**
 * Answers from cache first, then from the network, and otherwise with the no-network JSON; the
 * callback is always invoked once unless apiService is null.
 */
internal suspend fun ApiViewModel.deleteRequest(action:ActionModel, callback:ApiCallback?, requestParams:HashMap<String,Any>?){

    Timber.d("delete triggered - "+action.pageType)
    // Check if there is cache data for the pageType, then give the response using cache data
    val cacheResponse = getResponseFromCache(action.pageType)
    if(cacheResponse != null){
        // Cached data is only the page body, so it is wrapped as {"Page":...} to match the shape
        // of a server response.
        val finalResponse =  "{\"Page\":$cacheResponse}"
        val ncb = callback ?: networkCallBack(action)
        // Response code 0 marks a response that did not come from the server.
        ncb.onSuccess(0, finalResponse)
    }else{
        // Check if network is there, then make a call to the server else give No network fs json
        val connectivityInfo = networkStatus
        if(connectivityInfo != null && connectivityInfo.hasConnection)
        {
            // The modifier may rewrite the page type; the !! throws if both it and action.pageType
            // are null.
            val mPageType = (apiModifierFunction?.invoke(action) ?: action.pageType)!!
            val mHeaders = defaultHeaders?.invoke()
            val ncb = callback ?: networkCallBack(action)
            val apiRequest = ApiRequest(mPageType, action, mHeaders, requestParams, callback = ncb)
            apiService?.delete(apiRequest)
        }else{
            val ncb = callback ?: networkCallBack(action)
            // Offline is reported through onSuccess, so the caller renders the no-network page
            // instead of taking the error path.
            ncb.onSuccess(0, noNetworkFsJson)
        }

    }
}
