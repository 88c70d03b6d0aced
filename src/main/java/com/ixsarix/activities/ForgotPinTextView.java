/*
 * A text view that starts a forgot-PIN flow when tapped. Each constructor calls init2, which makes
 * the view its own click listener and creates a fresh ForgotPinHandler. registerCallback2,
 * isForgotPinActive and resetPinHandler pass straight through to that handler.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;

public class ForgotPinTextView extends TextView implements View.OnClickListener {

    private static String TAG = "ForgotPinTextView";
    ForgotPinHandler pinHandler;

    public ForgotPinTextView(Context context) {
        super(context);
        init2();
    }

    public ForgotPinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public ForgotPinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init2();
    }

    private void init2() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "init()");
        }
        this.setOnClickListener(this);
        pinHandler = new ForgotPinHandler();
    }

    public void registerCallback2(ForgotPinCallback callback) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "registerCallback() " + callback);
        }
        pinHandler.setCallback(callback);

    }

    public boolean isForgotPinActive() {
        return pinHandler.isShowing();
    }

    public void resetPinHandler() {
        pinHandler.close();
    }

    @Override
    public void onClick(View view) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "onClick() " + view);
        }
        // The view's context is cast to Activity, so this view must be inflated with an Activity
        // context, or the cast throws a ClassCastException.
        pinHandler.start((Activity) view.getContext());
    }
}
