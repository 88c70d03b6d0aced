/*
 * Holds a private package-delete observer that records whether a deletion succeeded and marks
 * itself finished, so a thread waiting on the observer's monitor can wake; the outer class keeps
 * only a static instance field.
 */
package com.zenrivio.utils;

import android.content.pm.IPackageDeleteObserver;

public class AppManager {

	private static AppManager instance = null;
	/**
	 * Private class to listen for package was deleted / not.
	 */
	private static final class PackageDeleteObserver extends
			IPackageDeleteObserver.Stub {

		private boolean succeeded = false;
		private boolean finished = false;

		/**
		 * Notifies that this object has finished.
		 */
		private void markFinished() {
			// finished is set and notifyAll called under the observer's own monitor, which is what
			// threads in wait() on it rely on.
			synchronized (this) {
				this.finished = true;
				notifyAll();
			}
		}

		@Override
		public void packageDeleted(final String packageName, final int info) {
			// Counts as success only when info equals DELETE_SUCCEEDED.
			this.succeeded = android.content.pm.PackageManager.DELETE_SUCCEEDED == info;
			markFinished();
		}

		public void packageDeleted(final boolean succeeded) {
			this.succeeded = succeeded;
			markFinished();
		}
	}

}
