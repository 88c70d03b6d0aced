/*
 * Forwards each WindowManager call to one backend chosen once at construction: the system window
 * service when isHighPrivate is true, otherwise the shared ToastWindowManager instance.
 */
package com.zenrivio.stp.util;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class WindowManagerDelegate implements WindowManager {

	private final WindowManager mImpl;

	public WindowManagerDelegate(Context context, boolean isHighPrivate) {
		// The choice is fixed for this object's lifetime; every delegate built with isHighPrivate
		// false shares the same ToastWindowManager and its tracked views.
		this.mImpl = isHighPrivate ? (WindowManager) context.getSystemService(Context
				.WINDOW_SERVICE) : ToastWindowManager.getInstance(context);
	}

	/**
	 * True only when calls go to the ToastWindowManager backend.
	 */
	public final boolean isDelegate() {
		return this.mImpl instanceof ToastWindowManager;
	}

	@Override
	public final void addView(View view, ViewGroup.LayoutParams params) {
		this.mImpl.addView(view, params);
	}

	@Override
	public final Display getDefaultDisplay() {
		return this.mImpl.getDefaultDisplay();
	}

	@Override
	public final void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
		this.mImpl.requestAppKeyboardShortcuts(receiver, deviceId);
	}

	@Override
	public final android.graphics.Region getCurrentImeTouchRegion() {
		return this.mImpl.getCurrentImeTouchRegion();
	}

	@Override
	public final void removeView(View view) {
		this.mImpl.removeView(view);
	}

	@Override
	public final void removeViewImmediate(View view) {
		this.mImpl.removeViewImmediate(view);
	}

	@Override
	public final void updateViewLayout(View view, ViewGroup.LayoutParams params) {
		this.mImpl.updateViewLayout(view, params);
	}
}
