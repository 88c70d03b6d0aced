/*
 * Fixes the order in which a ScheduleRequest is translated into a WorkManager WorkRequest, while
 * subclasses supply the concrete builder through the abstract hooks. prepare() creates the
 * builder, writes input data, tags, initial delay, backoff and constraints, then subclass extras,
 * and builds last. Each optional part of the request is skipped when it is null or not positive,
 * so WorkManager's defaults stay in place. All mapping from the SDK enums to WorkManager types
 * happens here.
 */
package com.zenrivio.scheduler.fw.worker.builder

import android.os.Build

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.WorkRequest

import com.zenrivio.sdk.scheduler.NetworkConstraint
import com.zenrivio.sdk.scheduler.RetryType
import com.zenrivio.sdk.scheduler.ScheduleRequest

import java.util.concurrent.TimeUnit

abstract class WorkRequestBuilder(private val scheduleRequest: ScheduleRequest) {

	fun prepare(): WorkRequest {
		// Must run first, because every later step writes into the builder that this call creates.
		onStartPreparing()
		applyInputData()
		addTags()
		applyInitialDelay()
		applyRetryPolicy()
		applyConstraints()
		setAdditionalProperties()
		return buildWorkRequest()
	}

	private fun addTags() {
		scheduleRequest.tags.forEach {
			addTagToRequest(it)
		}
	}

	private fun applyRetryPolicy() {
		// Without a retry policy no backoff is set, and WorkManager's default applies.
		scheduleRequest.retryPolicy?.let {
			val backOffPolicy = when (it.retryType) {
				RetryType.LINEAR -> BackoffPolicy.LINEAR
				RetryType.EXPONENTIAL -> BackoffPolicy.EXPONENTIAL
			}
			setBackoffCriteriaToRequest(backOffPolicy, it.retryDelay, TimeUnit.MILLISECONDS)
		}
	}

	private fun applyConstraints() {
		scheduleRequest.constraints?.let {
			val constraintsBuilder = Constraints.Builder()
			constraintsBuilder.setRequiresBatteryNotLow(it.requireBatteryNotLow)
				.setRequiresCharging(it.requiresCharging)
				.setRequiresDeviceIdle(it.requiresDeviceIdle)
				.setRequiresStorageNotLow(it.requiresStorageNotLow)

			// When no network type is given, the Constraints.Builder default stays.
			it.requireNetworkType?.let { networkConstraint ->
				constraintsBuilder.setRequiredNetworkType(toNetworkType(networkConstraint))
			}
			val constraints = constraintsBuilder.build()
			setConstraintsToRequest(constraints)
		}
	}

	private fun toNetworkType(networkConstraint: NetworkConstraint): NetworkType {
		return when (networkConstraint) {
			NetworkConstraint.CONNECTED -> NetworkType.CONNECTED
			NetworkConstraint.NOT_REQUIRED -> NetworkType.NOT_REQUIRED
			NetworkConstraint.UNMETERED -> NetworkType.UNMETERED
			NetworkConstraint.NOT_ROAMING -> NetworkType.NOT_ROAMING
			NetworkConstraint.METERED -> NetworkType.METERED
			// TEMPORARILY_UNMETERED needs API 30; anything else falls back to UNMETERED
			else -> {
				if (networkConstraint == NetworkConstraint.TEMPORARILY_UNMETERED &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
				) {
					NetworkType.TEMPORARILY_UNMETERED
				} else {
					NetworkType.UNMETERED
				}
			}
		}
	}

	private fun applyInitialDelay() {
		// Zero or negative delays are not passed on, so the request has no initial delay.
		if (scheduleRequest.initialDelay > 0) {
			setInitialDelayToRequest(scheduleRequest.initialDelay, TimeUnit.MILLISECONDS)
		}
	}

	private fun applyInputData() {
		val dataBuilder = Data.Builder()

		scheduleRequest.inputData?.let {
			dataBuilder.putAll(it.data)
		}

		// Written after the caller's data, so a caller key named notificationKey is overwritten.
		dataBuilder.putString("notificationKey", getNotificationKey())

		// Null or empty JSON leaves the foregroundInfo key out of the input data.
		scheduleRequest.foregroundNotificationInfoAsJsonString?.let {
			if (it.isNotEmpty()) {
				dataBuilder.putString(
					"foregroundInfo",
					it
				)
			}
		}

		val inputData = dataBuilder.build()
		setInputDataToRequest(inputData)
	}

	/**
	 * The value stored under notificationKey in every request's input data.
	 */
	protected abstract fun getNotificationKey(): String
	protected abstract fun onStartPreparing()
	protected abstract fun addTagToRequest(tag: String)
	protected abstract fun setInputDataToRequest(inputData: Data)
	protected abstract fun setBackoffCriteriaToRequest(
		backOffPolicy: BackoffPolicy,
		retryDelay: Long,
		timeUnit: TimeUnit
	)

	protected abstract fun setConstraintsToRequest(constraints: Constraints)
	protected abstract fun setInitialDelayToRequest(initialDelay: Long, timeUnit: TimeUnit)
	protected abstract fun setAdditionalProperties()
	protected abstract fun buildWorkRequest(): WorkRequest

}
