/*
 * Answers two safe-browsing queries, each returning a RequestResult whose map holds one boolean,
 * and logs the elapsed milliseconds under the model's function name. Both methods assign the
 * shared requestResult field and then return it.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class SafeBrowsingFunctions {
	private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
	private lateinit var requestResult: RequestResult
	/**
	 * Key under which the setup flag is read from LocalDataStore.
	 */
	val ISSAFEBROWSINGSETUP_KEY = "ISSAFEBROWSINGSETUP"

	fun isSafeBrowsingEnabled(context: Context, model: NeonClientParameterModel): RequestResult {
		// check for network availability
		val activity = context as? NeonMainActivity
		activity?.let {
			val isNetworkAvailable = activity.networkConnectionStatusHelper?.isNetworkAvailable()
			// Only an explicit false stops the call; a non-activity context, a null helper or a
			// null result skips the check and continues.
			if (isNetworkAvailable == false)
				return RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))
		}
		//------------------------------------Logging start time for SDK calls----------------------------------
		val startTime = System.currentTimeMillis()
		// The timed span covers only this SDK query and building the result, so a 3 ms query logs
		// "sdk call duration - <functionName> - 3 ms".
		val isSafeBrowsingEnabled = unifiedDigitalSecureImpl.isSiteAdvisorEnabled()
		requestResult = RequestResult.success(hashMapOf("isSafeBrowsingEnabled" to isSafeBrowsingEnabled))
		val timeTaken = System.currentTimeMillis() - startTime
		Timber.d(StringBuilder().append("sdk call duration - ").append(model.functionName).append(" - ").append(timeTaken).append(" ms").toString())
		//-------------------------------------Logging end time for SDK calls-----------------------------------
		return requestResult
	}

	suspend fun isSafeBrowsingSetup(context: Context, model: NeonClientParameterModel): RequestResult {
		//----------------------------------Logging start time for SDK calls------------------------------------
		val startTime = System.currentTimeMillis()
		val preference = LocalDataStore.getInstance(context)
		// The read runs on the IO dispatcher, and this call suspends until it finishes, so
		// requestResult is set before the return below.
		withContext(Dispatchers.IO) {
			// A null from getBoolean counts as false.
			val isSafeBrowsingSetup = (preference.getBoolean(ISSAFEBROWSINGSETUP_KEY)) ?: false
			requestResult = RequestResult.success(hashMapOf("isSafeBrowsingSetup" to isSafeBrowsingSetup))
		}
		val timeTaken = System.currentTimeMillis() - startTime
		Timber.d(StringBuilder().append("sdk call duration - ").append(model.functionName).append(" - ").append(timeTaken).append(" ms").toString())
		//---------------------------------Logging end time for SDK calls--------------------------------------
		return requestResult
	}
}
