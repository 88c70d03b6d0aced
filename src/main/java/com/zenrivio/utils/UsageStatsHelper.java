package com.zenrivio.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenrivio.app.ToastHelper;
import com.zenrivio.resources.R;

/**
 * Guide shown while the user is sent to the system's usage access settings: a long toast that
 * tells which switch to turn on for this app.
 */
public class UsageStatsHelper {
    public static void showGuide(Context context) {
        ToastHelper.makeText(context, R.string.usage_access_guide, Toast.LENGTH_LONG).show();
    }
}
