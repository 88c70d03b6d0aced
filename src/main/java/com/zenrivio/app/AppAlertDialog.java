/*
 * Builder collects a title, message, custom view, icon and up to three buttons. create() copies
 * them onto the platform AlertDialog and records which buttons are primary and how the button bar
 * is laid out. The dialog's own OnShowListener applies that record once the dialog is shown, when
 * its buttons exist. Both classes index buttons 0 positive, 1 negative, 2 neutral, so the arrays
 * must keep that order.
 */
package com.zenrivio.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Alert dialog of the app. Style 0 is the standard alert look, any other style the light
 * device-default alert theme. A button of style 0 is the primary one and shows bold text.
 */
public class AppAlertDialog extends AlertDialog {
    /**
     * Filled by create() and read on show; a slot stays false for a button that was never set.
     */
    private final boolean[] primaryButtons = new boolean[3];
    /** LinearLayout orientation of the button bar, or -1 to keep the platform's. */
    private int buttonOrientation = -1;

    /**
     * A themeResId of 0 makes AlertDialog use the context's default alert dialog theme.
     */
    protected AppAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Calling setOnShowListener again on this dialog replaces this listener, and with it the
        // bold text and the button orientation.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
                for (int i = 0; i < which.length; i++) {
                    Button button = getButton(which[i]);
                    // Only buttons marked primary change, so unset buttons keep their normal
                    // weight.
                    if (button != null && primaryButtons[i]) {
                        button.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
                Button positive = getButton(BUTTON_POSITIVE);
                // The button bar is taken to be the positive button's parent. If that parent is
                // not a LinearLayout, or the orientation is -1, the platform's layout stays.
                if (buttonOrientation >= 0 && positive != null && positive.getParent() instanceof LinearLayout) {
                    ((LinearLayout) positive.getParent()).setOrientation(buttonOrientation);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        /**
         * 0 picks the standard alert look; create() maps any other value to the light
         * device-default theme.
         */
        private int style = 0;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * A null text leaves that button out of the dialog.
         */
        private final CharSequence[] buttonTexts = new CharSequence[3];
        /**
         * 0 marks the button primary (bold text); any other value gives a plain button.
         */
        private final int[] buttonStyles = new int[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * -1 keeps the platform's orientation; create() copies this value onto the dialog.
         */
        private int buttonOrientation = -1;

        /** LinearLayout.HORIZONTAL (0) or VERTICAL (1) for the row of buttons. */
        public Builder setButtonOrientation(int orientation) {
            this.buttonOrientation = orientation;
            return this;
        }

        /** Same as {@link #setStyle(int)}. */
        public Builder setTheme(int style) {
            return setStyle(style);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The neutral button uses slot 2.
         */
        public Builder setNeutralButton(int textId, int buttonStyle, DialogInterface.OnClickListener listener) {
            return setButton(2, textId, buttonStyle, listener);
        }

        public Builder setTitle(int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 0 means no icon; create() skips setIcon then.
         */
        private int icon;

        public Builder setIcon(int iconId) {
            this.icon = iconId;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Defaults to 0, so the custom view sits inside the dialog's padding unless setViewMode is
         * called.
         */
        private int viewMode;
        private boolean contentScrollable;

        /** When true the custom view is placed in a scroll view, so that long content scrolls. */
        public Builder setContentScrollable(boolean scrollable) {
            this.contentScrollable = scrollable;
            return this;
        }

        /** 0 places the custom view inside the dialog's padding; any other mode lets it fill the dialog. */
        public Builder setViewMode(int mode) {
            this.viewMode = mode;
            return this;
        }

        /** The message; when html is true it is read as HTML markup (links, bold text). */
        public Builder setMessage(CharSequence message, boolean html) {
            // When html is true, message must not be null, since toString is called on it. When
            // html is false, null is stored and create() skips it.
            this.message = html ? android.text.Html.fromHtml(message.toString(), android.text.Html.FROM_HTML_MODE_LEGACY) : message;
            return this;
        }

        /** A dialog's single button (shown as its positive button). */
        public Builder setButton(int textId, int buttonStyle, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, buttonStyle, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(int textId, int buttonStyle, DialogInterface.OnClickListener listener) {
            return setButton(0, textId, buttonStyle, listener);
        }

        public Builder setNegativeButton(int textId, int buttonStyle, DialogInterface.OnClickListener listener) {
            return setButton(1, textId, buttonStyle, listener);
        }

        /**
         * The text is read from resources at once. A later call for the same slot replaces its
         * text, style and listener.
         */
        private Builder setButton(int index, int textId, int buttonStyle, DialogInterface.OnClickListener listener) {
            buttonTexts[index] = context.getText(textId);
            buttonStyles[index] = buttonStyle;
            buttonListeners[index] = listener;
            return this;
        }

        public AppAlertDialog create() {
            AppAlertDialog dialog = new AppAlertDialog(context,
                    (style == 0) ? 0 : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            View content = view;
            // The view is wrapped before setView, so the scroller becomes the dialog's content. A
            // view that already has a parent makes addView throw.
            if (content != null && contentScrollable) {
                android.widget.ScrollView scroller = new android.widget.ScrollView(context);
                scroller.addView(content);
                content = scroller;
            }
            if (content != null) {
                if (viewMode == 0) {
                    dialog.setView(content);
                } else {
                    // Zero spacing on all four sides lets the view reach the dialog's edges.
                    dialog.setView(content, 0, 0, 0, 0);
                }
            }
            if (icon != 0) {
                dialog.setIcon(icon);
            }
            // which[i] matches slot i of the builder's arrays. For example, a negative button set
            // with style 0 sits in slot 1, becomes BUTTON_NEGATIVE and is marked primary.
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < which.length; i++) {
                if (buttonTexts[i] != null) {
                    dialog.setButton(which[i], buttonTexts[i], buttonListeners[i]);
                    dialog.primaryButtons[i] = (buttonStyles[i] == 0);
                }
            }
            // Builder and dialog share one outer class, so the builder writes the dialog's private
            // fields directly.
            dialog.buttonOrientation = buttonOrientation;
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
