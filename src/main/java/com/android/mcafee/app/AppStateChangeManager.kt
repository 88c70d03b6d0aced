/*
 * Keeps one shared registry of app state listeners, created eagerly in the companion object, and
 * reports background and foreground changes to them. Callers register and unregister listeners,
 * and each notify method calls every listener in the list's snapshot, in registration-list order.
 */
package com.android.mcafee.app

import com.zenrivio.android.concurrent.SnapshotArrayList

class AppStateChangeManager private constructor() {
	private val listeners = SnapshotArrayList<AppStateChangeListener>()

	companion object {
		private val instance: AppStateChangeManager = AppStateChangeManager()

		@JvmStatic
		fun getInstance(): AppStateChangeManager = instance
	}

	fun notifyAppBackgrounded() {
		for (listener in listeners.snapshot) {
			listener.onAppBackgrounded()
		}
	}

	fun notifyAppForegrounded() {
		for (listener in listeners.snapshot) {
			listener.onAppForegrounded()
		}
	}

	fun register(listener: AppStateChangeListener) {
		listeners.add(listener)
	}

	fun unregister(listener: AppStateChangeListener) {
		listeners.remove(listener)
	}

	interface AppStateChangeListener {
		fun onAppBackgrounded()

		fun onAppForegrounded()
	}
}
