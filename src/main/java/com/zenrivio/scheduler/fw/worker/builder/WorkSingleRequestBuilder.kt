/*
 * Implements the request hooks for a single WorkRequest.Builder subtype by forwarding each call to
 * workBuilder, so subclasses only create that builder and supply the notification key. Each
 * forward is valid only after onStartPreparing has set the builder, which prepare() ensures by
 * calling it first.
 */
package com.zenrivio.scheduler.fw.worker.builder

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.WorkRequest

import com.zenrivio.sdk.scheduler.ScheduleRequest

import java.util.concurrent.TimeUnit

abstract class WorkSingleRequestBuilder<T : WorkRequest.Builder<*, *>>(scheduleRequest: ScheduleRequest) :
	WorkRequestBuilder(scheduleRequest) {

	abstract val workBuilder: T

	override fun addTagToRequest(tag: String) {
		workBuilder.addTag(tag)
	}

	override fun buildWorkRequest(): WorkRequest {
		return workBuilder.build()
	}

	override fun setBackoffCriteriaToRequest(
		backOffPolicy: BackoffPolicy,
		retryDelay: Long,
		timeUnit: TimeUnit
	) {
		workBuilder.setBackoffCriteria(backOffPolicy, retryDelay, timeUnit)
	}

	override fun setConstraintsToRequest(constraints: Constraints) {
		workBuilder.setConstraints(constraints)
	}

	override fun setInitialDelayToRequest(initialDelay: Long, timeUnit: TimeUnit) {
		workBuilder.setInitialDelay(initialDelay, timeUnit)
	}

	override fun setInputDataToRequest(inputData: Data) {
		workBuilder.setInputData(inputData)
	}

}
