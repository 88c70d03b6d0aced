/*
 * Wraps the system WindowManager so views are added as application overlay windows that share one
 * window token. The token comes from a zero-size, non-focusable view that createToken adds on its
 * own HandlerThread. Adding the first tracked view creates the token and removing the last tracked
 * view destroys it. mViews is the tracked set, changed under mLock, which is also the monitor
 * createToken waits on while the handler thread attaches the token view. Other calls pass straight
 * to the wrapped WindowManager, and most of its errors are logged or ignored.
 */
package com.zenrivio.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.McLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToastWindowManager implements WindowManager {
    private static final String TAG = "ToastWindowManager";
    /**
     * Milliseconds createToken waits per wait call, and also its elapsed-time limit.
     */
    private static final long TIME_OUT_TOKEN = 4000;

    /**
     * Volatile because addView and updateViewLayout read it outside mLock. It is null when no
     * token exists, or when creation failed or timed out.
     */
    private volatile IBinder mToken;
    private View mTokenView;
    private List<View> mViews = new ArrayList<>();
    private final WindowManager mWindowManager;
    final Object mLock = new Object();
    private Context mContext;

    private static ToastWindowManager sInstance;
    /**
     * Created on the first createToken and kept afterwards; later tokens reuse the same thread.
     */
    private Handler mTokenThreadHandler;

    /**
     * The WindowManager comes from the context of the first getInstance call. Only the application
     * context is kept, for creating token views.
     */
    private ToastWindowManager(Context context) {
        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mContext = context.getApplicationContext();
    }

    private WindowManager getWindowManager() {
        return mWindowManager;
    }

    /**
     * Returns the new count; addView creates the token when it reaches 1.
     */
    private int add(final View view) {
        mViews.add(view);
        return mViews.size();
    }

    /**
     * Called from addView with mLock held. mLock.wait releases the monitor, which lets the handler
     * thread's synchronized blocks run and signal. It returns once the token view is attached, its
     * addView fails, or the elapsed time reaches TIME_OUT_TOKEN.
     */
    private void createToken() {
        McLog.INSTANCE.d(TAG, "getToken ");
        if (mTokenThreadHandler == null) {
            HandlerThread handlerThread = new HandlerThread("ToastTokenManager");
            handlerThread.start();
            mTokenThreadHandler = new Handler(handlerThread.getLooper());
        }
        final View view = new View(mContext);
        final AtomicBoolean ab = new AtomicBoolean(false);

        mTokenThreadHandler.post(new Runnable() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1 )
            @Override
            public final void run() {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                // A zero-size window at the top-left shows nothing; it exists only to own the
                // token.
                layoutParams.width = 0;
                layoutParams.height = 0;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.windowAnimations = android.R.style.Animation;
                try {
                    // getField finds only public fields. If LayoutParams has no such field, the
                    // exception is ignored and the params are used as they are.
                    Field f = WindowManager.LayoutParams.class.getField("hideTimeoutMilliseconds");
                    f.setAccessible(true);
                    f.setLong(layoutParams, Long.MAX_VALUE);
                } catch (Exception e) {
                }
                try {
                    getWindowManager().addView(view, layoutParams);
                } catch (Exception e) {
                    // Wakes the waiting caller at once instead of leaving it to run out the
                    // timeout.
                    McLog.INSTANCE.d(TAG, "add view failed!");
                    synchronized (mLock) {
                        ab.set(true);
                        mLock.notifyAll();
                    }
                    return;
                }
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        if (view != null) {
                            McLog.INSTANCE.d(TAG, "token is achieved！" + view.getWindowToken());
                        }
                        McLog.INSTANCE.d(TAG, "the thread name is " + Thread.currentThread().getName());
                        // The caller held mLock from before posting and checks the flag before
                        // each wait, so this notify cannot be lost.
                        synchronized (mLock) {
                            ab.set(true);
                            mLock.notifyAll();
                        }
                    }
                    @Override
                    public void onViewDetachedFromWindow(View view) {

                    }
                });
            }
        });


        synchronized (mLock) {
            long startTime = SystemClock.elapsedRealtime();
            // Re-waits after an interrupt or early wakeup until the flag is set or the elapsed
            // time reaches the limit. Example: interrupted at 1500 ms, the check fails, and the
            // next wait may run up to 4000 ms more, ending near 5500 ms. The total can therefore
            // exceed the constant.
            while (!ab.get()) {
                try {
                    mLock.wait(TIME_OUT_TOKEN);
                } catch (InterruptedException e) {
                    //ignore
                }
                long intervalTime = SystemClock.elapsedRealtime() - startTime;
                if (intervalTime >= TIME_OUT_TOKEN) {
                    break;
                }
            }
        }
        // Without a window token, destroyToken clears the fields and later views receive a null
        // token.
        if (view.getWindowToken() != null) {
            mTokenView = view;
            mToken = view.getWindowToken();
        } else {
            destroyToken();
        }
    }

    /**
     * The removal is posted to the handler thread and runs later, while the fields are cleared
     * immediately.
     */
    private void destroyToken() {
        try {
            removeTokenView(mTokenView);
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "destroyToken remove the view failed");
        }
        mToken = null;
        mTokenView = null;
    }

    /**
     * Builds the listing only when at least one logger is registered.
     */
    private void dumpHoldersInfo() {
        BaseLogger[] loggers = McLog.INSTANCE.getLoggers();
        if (loggers == null || loggers.length <= 0) {
            return;
        }

        StringBuilder holders = new StringBuilder("Memory leak information, view holders info:\n");
        holders.append("size is ").append(mViews.size()).append('\n');
        for (View view : mViews) {
            holders.append(view.toString()).append('\n');
        }
        McLog.INSTANCE.d(TAG, holders.toString());
    }

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static synchronized ToastWindowManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastWindowManager(context);
        }
        return sInstance;
    }

    private boolean isViewAdded(View view) {
        return mViews.indexOf(view) >= 0;
    }

    /**
     * Returns the new count; callers destroy the token when it reaches 0.
     */
    private int remove(View view) {
        mViews.remove(view);
        return mViews.size();
    }

    private void removeTokenView(final View view) {
        mTokenThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    getWindowManager().removeViewImmediate(view);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Params that are not WindowManager.LayoutParams are ignored, and a view already tracked is
     * not added twice. Token creation runs inside the lock, so other adders wait for it. The
     * caller's token and type are overwritten, and a failed system add is undone through
     * removeView, which destroys the token if this was the only view.
     */
    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
            synchronized (mLock) {
                if (isViewAdded(view)) {
                    McLog.INSTANCE.d(TAG, "the view is already added!");
                    return;
                }
                int size = add(view);
                McLog.INSTANCE.d(TAG, "add view of " + view);
                dumpHoldersInfo();
                if (size == 1) {
                    createToken();
                }
            }
            params.token = mToken;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            try {
                getWindowManager().addView(view, params);
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "add the view or get token failed");
                removeView(view);
            }
        }
    }

    @Override
    public Display getDefaultDisplay() {
        return getWindowManager().getDefaultDisplay();
    }

    /**
     * Errors from the system removal are ignored, and the bookkeeping is updated regardless. An
     * untracked view leaves the count unchanged.
     */
    @Override
    public void removeView(View view) {
        McLog.INSTANCE.d(TAG, "remove view of " + view);
        try {
            getWindowManager().removeView(view);
        } catch (Exception e) {
        }

        synchronized (mLock) {
            if (isViewAdded(view)) {
                int size = remove(view);
                if (size == 0) {
                    destroyToken();
                }
            }
        }
        McLog.INSTANCE.d(TAG, "the view holder size is " + mViews.size());
        dumpHoldersInfo();
    }

    /**
     * Same bookkeeping as removeView, but uses the immediate removal.
     */
    @Override
    public void removeViewImmediate(View view) {
        try {
            getWindowManager().removeViewImmediate(view);
        } catch (Exception e) {
        }

        synchronized (mLock) {
            if (isViewAdded(view)) {
                int size = remove(view);
                if (size == 0) {
                    destroyToken();
                }
            }
        }
        dumpHoldersInfo();
    }

    /**
     * Overwrites token and type as addView does, so the view keeps the shared token after a layout
     * change. Other param types are ignored.
     */
    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
            params.token = mToken;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            try {
                getWindowManager().updateViewLayout(view, layoutParams);
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "updateViewLayout failed");
            }
        }
    }

    @Override
    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        getWindowManager().requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public android.graphics.Region getCurrentImeTouchRegion() {
        return getWindowManager().getCurrentImeTouchRegion();
    }
}
