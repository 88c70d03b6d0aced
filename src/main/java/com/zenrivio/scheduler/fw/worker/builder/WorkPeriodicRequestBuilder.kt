/*
 * Turns a PeriodicScheduleRequest into a WorkManager periodic request run by WorkerNotifier,
 * reading the repeat and flex intervals as milliseconds. It follows the same prepare() sequence as
 * the one-time builder, creating the builder in onStartPreparing before the base class fills it.
 * The unique-work name and existing-policy lookups read only the optional periodic configuration
 * and give null without it, and the name rule is reused from WorkOneTimeRequestBuilder.
 */
package com.zenrivio.scheduler.fw.worker.builder

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest

import com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier
import com.zenrivio.sdk.scheduler.ExistingPeriodicTaskPolicy
import com.zenrivio.sdk.scheduler.PeriodicScheduleRequest
import com.zenrivio.sdk.scheduler.PeriodicSchedulerConfiguration

import java.util.concurrent.TimeUnit

class WorkPeriodicRequestBuilder(
	private val periodicScheduleRequest: PeriodicScheduleRequest,
	private val mPeriodicConfig: PeriodicSchedulerConfiguration?
) : WorkSingleRequestBuilder<PeriodicWorkRequest.Builder>(periodicScheduleRequest) {

	private lateinit var mWorkRequest: PeriodicWorkRequest.Builder

	override val workBuilder: PeriodicWorkRequest.Builder
		get() = mWorkRequest

	override fun onStartPreparing() {
		// A flex of 0 or below takes the constructor without flex, so the work may run anywhere in
		// the interval; for example, a repeat of 3600000 with a flex of 900000 asks for the last
		// 15 minutes of each hour.
		mWorkRequest = if (periodicScheduleRequest.flexInterval > 0) {
			PeriodicWorkRequest.Builder(
				WorkerNotifier::class.java,
				periodicScheduleRequest.repeatInterval,
				TimeUnit.MILLISECONDS,
				periodicScheduleRequest.flexInterval,
				TimeUnit.MILLISECONDS
			)
		} else {
			PeriodicWorkRequest.Builder(
				WorkerNotifier::class.java,
				periodicScheduleRequest.repeatInterval,
				TimeUnit.MILLISECONDS
			)
		}
	}

	override fun setAdditionalProperties() {
	}

	override fun getNotificationKey(): String {
		return periodicScheduleRequest.notificationKey
	}

	fun getExistingWorkPolicy(): ExistingPeriodicWorkPolicy? {
		return getExistingWorkPolicy(mPeriodicConfig?.existingPeriodicPolicy)
	}

	fun getUniqueName(): String? {
		return WorkOneTimeRequestBuilder.getUniqueName(mPeriodicConfig?.uniqueName)
	}

	companion object {
		/**
		 * Only REPLACE and KEEP are mapped for periodic work; any other value, or null, gives
		 * null.
		 */
		fun getExistingWorkPolicy(existingPeriodicPolicy: ExistingPeriodicTaskPolicy?): ExistingPeriodicWorkPolicy? {
			when (existingPeriodicPolicy) {
				ExistingPeriodicTaskPolicy.REPLACE -> {
					return ExistingPeriodicWorkPolicy.REPLACE
				}
				ExistingPeriodicTaskPolicy.KEEP -> {
					return ExistingPeriodicWorkPolicy.KEEP
				}
				else -> {
					return null
				}
			}
		}
	}

}
