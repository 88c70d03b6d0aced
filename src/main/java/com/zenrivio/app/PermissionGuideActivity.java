package com.zenrivio.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.logging.Logger;

/**
 * Base of the screens that guide the user through granting permissions: they show their guide in
 * fragments, and the results of the screens the guide opens (the app's settings page, a permission
 * request) come back to {@link #onCustomActivityResult}.
 */
public class PermissionGuideActivity extends FragmentActivity {

    private static final String TAG = PermissionGuideActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide's result is "cancelled" until the guide sets another one.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onCustomActivityResult(requestCode, resultCode, data);
    }

    /** A screen the guide opened returned; the subclasses act on it. */
    protected void onCustomActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "Result of request " + requestCode + ": " + resultCode);
    }
}
