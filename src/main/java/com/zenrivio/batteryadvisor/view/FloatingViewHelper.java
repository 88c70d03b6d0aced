package com.zenrivio.batteryadvisor.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenrivio.android.logging.Logger;

/**
 * Owns the single {@link FloatWindowView} overlay: attaches it to the window manager and takes it
 * away again.
 */
public final class FloatingViewHelper {

    private static FloatWindowView floatWindow;

    private FloatingViewHelper() {
    }

    /**
     * Shows the overlay window (once) and returns it for its content to be set.
     */
    public static synchronized FloatWindowView createFloatWindow(Context context) {
        if (floatWindow == null) {
            Context app = context.getApplicationContext();
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            FloatWindowView view = new FloatWindowView(app);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    FloatWindowView.width, FloatWindowView.height,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
            view.setParams(params);
            try {
                wm.addView(view, params);
                floatWindow = view;
            } catch (RuntimeException e) {
                // Without the overlay permission the window can't be added.
                Logger.warn("FloatingViewHelper", "add float window failed", e);
            }
        }
        return floatWindow;
    }

    /**
     * Removes the overlay window, if it is shown.
     */
    public static synchronized void removeFloatWindow(Context context) {
        if (floatWindow != null) {
            WindowManager wm = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            try {
                wm.removeView(floatWindow);
            } catch (RuntimeException e) {
                Logger.warn("FloatingViewHelper", "remove float window failed", e);
            }
            floatWindow = null;
        }
    }
}
