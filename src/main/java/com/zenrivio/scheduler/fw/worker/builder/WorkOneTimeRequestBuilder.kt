/*
 * Turns a OneTimeScheduleRequest into a WorkManager one-time request run by WorkerNotifier, and
 * maps the optional one-time configuration onto WorkManager's unique-work settings. The base
 * prepare() calls onStartPreparing first, so the builder exists before tags, data, delay, retry
 * and constraints are written into it. The policy and name getters read only the configuration and
 * return null when it is absent.
 */
package com.zenrivio.scheduler.fw.worker.builder

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

import com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier
import com.zenrivio.sdk.scheduler.ExistingOneTimeTaskPolicy
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.OneTimeSchedulerConfiguration

class WorkOneTimeRequestBuilder(
	private val oneTimeScheduleRequest: OneTimeScheduleRequest,
	private val mOneTimeConfig: OneTimeSchedulerConfiguration?
) : WorkSingleRequestBuilder<OneTimeWorkRequest.Builder>(oneTimeScheduleRequest) {

	/**
	 * Assigned only in onStartPreparing, so reading workBuilder before prepare() starts throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var mWorkRequest: OneTimeWorkRequest.Builder

	override val workBuilder: OneTimeWorkRequest.Builder
		get() = mWorkRequest

	override fun onStartPreparing() {
		mWorkRequest = OneTimeWorkRequest.Builder(WorkerNotifier::class.java)
	}

	override fun setAdditionalProperties() {
	}

	override fun getNotificationKey(): String {
		return oneTimeScheduleRequest.notificationKey
	}

	fun getExistingWorkPolicy(): ExistingWorkPolicy? {
		return getExistingWorkPolicy(mOneTimeConfig?.existingOneTimePolicy)
	}

	fun getUniqueName(): String? {
		return getUniqueName(mOneTimeConfig?.uniqueName)
	}

	companion object {
		/**
		 * A null policy, or any value without a case here, yields null.
		 */
		fun getExistingWorkPolicy(existingOneTimePolicy: ExistingOneTimeTaskPolicy?): ExistingWorkPolicy? {
			when (existingOneTimePolicy) {
				ExistingOneTimeTaskPolicy.REPLACE -> {
					return ExistingWorkPolicy.REPLACE
				}
				ExistingOneTimeTaskPolicy.KEEP -> {
					return ExistingWorkPolicy.KEEP
				}
				ExistingOneTimeTaskPolicy.APPEND -> {
					return ExistingWorkPolicy.APPEND
				}
				ExistingOneTimeTaskPolicy.APPEND_OR_REPLACE -> {
					return ExistingWorkPolicy.APPEND_OR_REPLACE
				}
				else -> {
					return null
				}
			}
		}

		/**
		 * Null and empty both map to null, while a whitespace-only name is returned unchanged.
		 */
		fun getUniqueName(uniqueName: String?): String? {
			return if (uniqueName != null && uniqueName.isNotEmpty()) {
				uniqueName
			} else {
				null
			}
		}
	}

}
