/*
 * Returns a new AccessibilityEvent for the given type: on API 33 (Tiramisu) and later it comes
 * from a_2.k, on older releases from AccessibilityEvent.obtain.
 */
package com.zenrivio.stp.util;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.media3.exoplayer.source.mediaparser.a_2;

public final class AccessibilityUtils {
	private AccessibilityUtils() {
	}

	public static AccessibilityEvent obtainAccessibilityEvent(int eventType) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return a_2.k(eventType);
		} else {
			return AccessibilityEvent.obtain(eventType);
		}
	}
}
