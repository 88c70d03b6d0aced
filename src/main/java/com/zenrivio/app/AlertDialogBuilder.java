package com.zenrivio.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The settings screens' name for the app's alert dialog: the dialog type is the
 * {@link AppAlertDialog} style, the description its message and a single button the positive one.
 */
public class AlertDialogBuilder {

    public static class Builder extends AppAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setDialogType(int type) {
            setStyle(type);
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
    }
}
