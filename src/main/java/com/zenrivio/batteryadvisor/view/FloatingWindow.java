package com.zenrivio.batteryadvisor.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ba.resources.R;
import com.zenrivio.hogapps.score.ScoreTrackerHolder;

/**
 * Small overlay on the screen edge showing how many hog apps there are, kept up to date from the
 * hog-app score.
 */
public final class FloatingWindow {

    private static TextView view;

    private static final ScoreTrackerHolder.Observer observer = new ScoreTrackerHolder.Observer() {
        @Override
        public void onScoreUpdated(final int total, final int rank) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    TextView v = view;
                    if (v != null) {
                        v.setText(v.getResources().getQuantityString(R.plurals.hog_apps_count, rank, rank));
                    }
                }
            });
        }
    };

    private FloatingWindow() {
    }

    public static synchronized boolean isDetached() {
        return view == null;
    }

    /**
     * Adds the overlay (needs the "display over other apps" permission; without it nothing is
     * shown).
     */
    public static synchronized void attach(Context context) {
        if (view != null) {
            return;
        }
        Context app = context.getApplicationContext();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        TextView tv = new TextView(app);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.TOP;
        try {
            wm.addView(tv, params);
            view = tv;
            ScoreTrackerHolder.getInstance().addObserver(observer);
        } catch (RuntimeException e) {
            Logger.warn("FloatingWindow", "attach failed", e);
        }
    }
}
