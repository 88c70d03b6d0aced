package com.zenrivio.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * The settings screens' name for the app's alert dialog: the dialog type is the
 * {@link AppAlertDialog} style, the description its message and a single button the positive one.
 */
public class AlertDialogBuilder {

    /** The dialog style of the app's plain alert (AppAlertDialog style 0). */
    public static final int DEFAULT_STYLE = 0;

    /** Told when a dialog made by {@link Builder#create()} is shown (its window attached). */
    public interface ShowListener {
        void onShow(AppAlertDialog dialog);
    }

    public static class Builder extends AppAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setDialogType(int type) {
            setStyle(type);
            return this;
        }

        /** With true, the dialog gets a close button (the neutral one) that only dismisses it. */
        public Builder setShowCloseButton(boolean show) {
            if (show) {
                setNeutralButton(android.R.string.cancel, 0, null);
            }
            return this;
        }

        public Builder setDescription(CharSequence description) {
            setMessage(description);
            return this;
        }

        public Builder setButton(int textId, int buttonStyle, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, buttonStyle, listener);
            return this;
        }

        private int flags;
        private ShowListener showListener;

        /** Window flags (WindowManager.LayoutParams.FLAG_*) added to the dialog's window. */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setOnShowListener(ShowListener listener) {
            this.showListener = listener;
            return this;
        }

        @Override
        public AppAlertDialog create() {
            final AppAlertDialog dialog = super.create();
            if (flags != 0 && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(flags);
            }
            final ShowListener listener = showListener;
            if (listener != null && dialog.getWindow() != null) {
                // The dialog keeps its own OnShowListener (button styles); this one is told
                // through the window's attachment instead.
                dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(
                        new ViewTreeObserver.OnWindowAttachListener() {
                            @Override
                            public void onWindowAttached() {
                                listener.onShow(dialog);
                            }

                            @Override
                            public void onWindowDetached() {
                            }
                        });
            }
            return dialog;
        }
    }
}
