package com.zenrivio.floatingwindow;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the screen's rotation changes, while enabled.
 */
public class RotationMonitor {

    /** Told the new rotation (a Surface.ROTATION_* value). */
    public interface RotationListener {
        void onRotationChanged(int rotation);
    }

    private final WindowManager windowManager;
    private final CopyOnWriteArrayList<RotationListener> listeners = new CopyOnWriteArrayList<RotationListener>();
    private final OrientationEventListener orientationListener;
    private int lastRotation;

    public RotationMonitor(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        lastRotation = getRotation();
        orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                checkRotation();
            }
        };
    }

    /** The screen's current rotation (a Surface.ROTATION_* value). */
    public int getRotation() {
        return windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation();
    }

    public void enable() {
        lastRotation = getRotation();
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void disable() {
        orientationListener.disable();
    }

    public void addListener(RotationListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(RotationListener listener) {
        listeners.remove(listener);
    }

    private void checkRotation() {
        int rotation = getRotation();
        if (rotation != lastRotation) {
            lastRotation = rotation;
            for (RotationListener listener : listeners) {
                listener.onRotationChanged(rotation);
            }
        }
    }
}
