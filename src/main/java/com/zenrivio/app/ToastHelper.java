package com.zenrivio.app;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Builds toasts for the app's screens.
 */
public class ToastHelper {

    public static ToastMessage makeText(Context context, int resId, int duration) {
        return new ToastMessage(Toast.makeText(context, resId, duration));
    }

    public static ToastMessage makeText(Context context, CharSequence text, int duration) {
        return new ToastMessage(Toast.makeText(context, text, duration));
    }

    public static ToastMessage makeToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static ToastMessage makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * A toast without content; the caller sets its view.
     */
    public static ToastMessage makeToast(Context context) {
        return new ToastMessage(new Toast(context));
    }

    /**
     * A toast ready to be shown.
     */
    public static class ToastMessage {
        private final Toast toast;

        ToastMessage(Toast toast) {
            this.toast = toast;
        }

        public void setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        public void setView(View view) {
            toast.setView(view);
        }

        public void show() {
            toast.show();
        }
    }
}
