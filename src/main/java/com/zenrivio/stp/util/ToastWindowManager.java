/*
 * Implements WindowManager as one shared instance that adds every view as an application overlay
 * window, and all those windows share one window token. When the list of tracked views goes from
 * empty to one entry, addView calls createToken. createToken adds a full-screen, non-touchable,
 * non-focusable placeholder view on a background handler thread and blocks the caller for up to
 * four seconds until the view attaches. The placeholder's window token is then written into the
 * layout params of each view that is added or updated. Removing the last tracked view removes the
 * placeholder and clears the token. Queries that do not add or remove views pass straight to the
 * system WindowManager.
 */
package com.zenrivio.stp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenrivio.android.debug.McLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

final class ToastWindowManager implements WindowManager {
	private static final String TAG = "ToastWindowManager";
	/**
	 * Upper bound, in milliseconds, that createToken waits in total for the placeholder view to
	 * attach before it gives up.
	 */
	private static final long TIME_OUT_TOKEN = 4000;
	private final Context mContext;
	private final WindowManager mWindowManager;
	/**
	 * Window token of the attached placeholder, or null when there is none. It is volatile because
	 * it is written by createToken and destroyToken but read outside mLock in addView and
	 * updateViewLayout.
	 */
	private volatile IBinder mToken;
	/**
	 * Created lazily by getInstance and kept for the life of the process; it holds only the
	 * application context.
	 */
	@SuppressLint("StaticFieldLeak")
	private static ToastWindowManager sInstance;
	private final Object mLock = new Object();
	/**
	 * Handler on the "ToastTokenManager" thread, built on the first createToken and then reused.
	 * The placeholder is added and removed through this handler, and removeTokenView throws while
	 * it is still null.
	 */
	private Handler mTokenThreadHandler;
	/**
	 * Views added through this manager; the shared token lives while this list is non-empty, and
	 * additions and removals happen under mLock.
	 */
	private ArrayList<View> mViews = new ArrayList<>();
	/**
	 * Placeholder view whose window supplies mToken; null whenever no token is held.
	 */
	private View mTokenView;

	/**
	 * Synchronized on the class so that concurrent first calls build only one instance; the
	 * context passed on any later call is ignored.
	 */
	public static synchronized ToastWindowManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ToastWindowManager(context);
		}
		return sInstance;
	}

	private ToastWindowManager(Context context) {
		// Keeping the application context stops the static instance from holding the possibly
		// shorter-lived context the caller passed.
		this.mContext = context.getApplicationContext();
		this.mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * add the view into the holderList.
	 * @param view the view to add
	 * @return the number of holders in the list
	 */
	private int add(View view) {
		mViews.add(view);
		return mViews.size();
	}

	/**
	 * remove the view from the holderList.
	 * @param view the view to remove
	 * @return the number of holders in the list
	 */
	private int remove(View view) {
		this.mViews.remove(view);
		return mViews.size();
	}

	private boolean isViewAdded(View view) {
		return this.mViews.indexOf(view) >= 0;
	}

	private void destroyToken() {
		// destroy the holder view
		try {
			// removeTokenView throws NullPointerException when no handler thread exists, so the
			// exception is caught here and the fields are still cleared. The removal itself is
			// posted, so mToken becomes null before the placeholder window is actually gone.
			removeTokenView(mTokenView);
		} catch (Exception e) {
			McLog.INSTANCE.d(TAG, "destroyToken remove the view failed", e);
		}
		mToken = null;
		mTokenView = null;
	}

	private void dumpHoldersInfo() {
		StringBuilder sb = new StringBuilder("Memory leak information, view holders info:\n");
		sb.append("size is ").append(mViews.size()).append('\n');
		for (View view : mViews) {
			sb.append(view.toString()).append('\n');
		}
		McLog.INSTANCE.d(TAG, sb.toString());
	}

	@Override
	public final void addView(View view, ViewGroup.LayoutParams params) {
		// Params that are not WindowManager.LayoutParams are ignored silently: the view is neither
		// added nor tracked.
		if (!(params instanceof WindowManager.LayoutParams)) {
			return;
		}
		final LayoutParams lp = (WindowManager.LayoutParams) params;
		synchronized (mLock) {
			// A repeated add of the same view is ignored, so it is counted once; adding view A
			// twice leaves the list size at 1.
			if (isViewAdded(view)) {
				McLog.INSTANCE.d(TAG, "the view is already added!");
				return;
			}
			int views = add(view);
			McLog.INSTANCE.d(TAG, "add view of " + view);
			dumpHoldersInfo();
			// Only the step from zero to one tracked view creates the token; later views reuse it.
			// createToken runs with mLock held, which still works because mLock.wait inside it
			// releases the monitor, so the attach callback can take it and notify.
			if (views == 1) { // added first view
				createToken();
			}
		}
		// If createToken failed or timed out, mToken is null here and the view is added without a
		// token.
		lp.token = mToken;
		// The type is forced to application overlay whatever the caller set.
		lp.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
		try {
			mWindowManager.addView(view, lp);
		} catch (Exception e) {
			McLog.INSTANCE.d(TAG, "add the view or get token failed", e);
			removeView(view);
		}
	}

	/**
	 * create the new token.
	 */
	public final void createToken() {
		McLog.INSTANCE.d(TAG, "getToken ");
		// If the new thread's looper comes back null, no handler is stored, and the runnable is
		// later run on a plain new thread instead.
		if (this.mTokenThreadHandler == null) {
			HandlerThread thread = new HandlerThread("ToastTokenManager");
			thread.start();
			Looper looper = thread.getLooper();
			if (looper == null) {
				McLog.INSTANCE.e(TAG, "Failed to start handler thread");
			} else {
				this.mTokenThreadHandler = new Handler(looper);
			}

		}
		final View tokenView = new View(mContext);
		// Set either by the attach callback or by the add-failure path, so that the waiting loop
		// below can end before the timeout.
		final AtomicBoolean isFinished = new AtomicBoolean(false);
		Runnable runnable = new Runnable() {
			@SuppressLint("RtlHardcoded")
			@Override
			public void run() {
				WindowManager.LayoutParams lp =
						new WindowManager.LayoutParams();
				lp.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
				lp.format = 1;
				lp.flags = LayoutParams.FLAG_NOT_FOCUSABLE
						| LayoutParams.FLAG_NOT_TOUCHABLE
						| LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS;
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.x = 0;
				lp.y = 0;
				lp.windowAnimations = android.R.style.Animation;
				// Reflectively sets hideTimeoutMilliseconds to Long.MAX_VALUE on the placeholder's
				// params; if that field cannot be set, the failure is logged and the window is
				// added anyway.
				updateHideTimeoutMilliseconds(lp, Long.MAX_VALUE);
				try {
					mWindowManager.addView(tokenView, lp);
				} catch (Exception e) {
					McLog.INSTANCE.d(TAG, "add view failed!");
					synchronized (mLock) {
						isFinished.set(true);
						mLock.notifyAll();
					}
					return;
				}
				tokenView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						if (v != null) {
							McLog.INSTANCE.d(TAG, "token is achieved\uff01" + v.getWindowToken());
						}
						McLog.INSTANCE.d(TAG, "the thread name is " +  Thread.currentThread().getName());
						synchronized (mLock) {
							isFinished.set(true);
							mLock.notifyAll();
						}
					}

					@Override
					public void onViewDetachedFromWindow(View v) {

					}
				});
			}
		};
		if (mTokenThreadHandler != null) {
			this.mTokenThreadHandler.post(runnable);
		} else {
			new Thread(runnable).start();
		} // wait for the token view add to window manager.
		// Waits at most TIME_OUT_TOKEN in total, because every wakeup (notify, spurious or
		// swallowed interrupt) rechecks the time elapsed since start. A notify after 1000 ms exits
		// through isFinished; with no notify, the loop breaks once 4000 ms have passed.
		synchronized (mLock) {
			final long start = SystemClock.elapsedRealtime();
			while (!isFinished.get()) {
				try {
					mLock.wait(TIME_OUT_TOKEN);
				} catch (InterruptedException e) {
				}
				if (SystemClock.elapsedRealtime() - start >= TIME_OUT_TOKEN) {
					break;
				}
			}
		}
		// Success is judged by the view's window token, not by isFinished, so both a timeout and
		// an add failure end in destroyToken.
		if (tokenView.getWindowToken() != null) {
			this.mTokenView = tokenView;
			this.mToken = tokenView.getWindowToken();
		} else {
			destroyToken();
		}
	}

	@Override
	public final Display getDefaultDisplay() {
		return this.mWindowManager.getDefaultDisplay();
	}

	@Override
	public final void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
		this.mWindowManager.requestAppKeyboardShortcuts(receiver, deviceId);
	}

	@Override
	public final android.graphics.Region getCurrentImeTouchRegion() {
		return this.mWindowManager.getCurrentImeTouchRegion();
	}

	@Override
	public final void removeView(View view) {
		McLog.INSTANCE.d(TAG, "remove view of " + view);
		try {
			this.mWindowManager.removeView(view);
		} catch (Exception e) {
			McLog.INSTANCE.e(TAG, "failed to remove view: " + e.toString());
		}
		synchronized (mLock) {
			if (isViewAdded(view) && remove(view) == 0) {
				destroyToken();
			}
		}
		McLog.INSTANCE.d(TAG, "the view holder size is " + mViews.size());
		dumpHoldersInfo();
	}

	@Override
	public final void removeViewImmediate(View view) {
		try {
			this.mWindowManager.removeViewImmediate(view);
		} catch (Exception e) {
			McLog.INSTANCE.e(TAG, "failed to remove view: " + e.toString());
		}
		synchronized (mLock) {
			if (isViewAdded(view) && remove(view) == 0) {
				destroyToken();
			}
		}
		dumpHoldersInfo();
	}

	@Override
	public final void updateViewLayout(View view, ViewGroup.LayoutParams params) {
		if (!(params instanceof WindowManager.LayoutParams)) {
			return;
		}
		LayoutParams lp = (WindowManager.LayoutParams) params;
		// Reapplies the current shared token and the overlay type, so an update cannot replace
		// them with the caller's values.
		lp.token = mToken;
		lp.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
		try {
			this.mWindowManager.updateViewLayout(view, params);
		} catch (Exception e) {
			McLog.INSTANCE.d(TAG, "updateViewLayout failed", e);
		}
	}

	/**
	 * getField finds only public fields. Any failure, including the field being absent on the
	 * running platform, is logged and then ignored.
	 */
	private void updateHideTimeoutMilliseconds(WindowManager.LayoutParams lp, long timeout) {
		try {
			Field f = WindowManager.LayoutParams.class
					.getField("hideTimeoutMilliseconds");
			f.setAccessible(true);
			f.setLong(lp, timeout);
		} catch (Throwable e) {
			McLog.INSTANCE.e(TAG, "failed to update hideTimeoutMilliseconds: " + e.toString());
		}
	}

	private void removeTokenView(final View tokenView) {
		if (mTokenThreadHandler == null) {
			throw new NullPointerException("handler not created");
		}
		// Posted to the same thread that added the placeholder, so removal happens asynchronously
		// after destroyToken has already returned.
		mTokenThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					ToastWindowManager.this.mWindowManager.removeViewImmediate(tokenView);
				} catch (Exception e) {
					McLog.INSTANCE.e(TAG, "failed to remove view: " + e.toString());
				}
			}
		});
	}
}
