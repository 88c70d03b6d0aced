package com.minonia.android.analytics.api;

/**
 * <p>
 * Optional listener that may be registered to listen to unread inbox message count.
 * </p>
 *
 */
public interface AnalyticsInboxCountListener {
		/**
		 * Called with the unread inbox message count once it is known.
		 */
		public void unreadInboxMessageCount(int count);
}
