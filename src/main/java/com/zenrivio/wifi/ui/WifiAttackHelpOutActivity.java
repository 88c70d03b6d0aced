/*
 * Shows a fixed help screen for a Wi-Fi network under attack, with no state or input; start() is
 * how callers launch it.
 */
package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.wifisecurity.resources.R;

/**
 * Explains what to do when the connected Wi-Fi network is under attack.
 */
public class WifiAttackHelpOutActivity extends BaseActivity {

    public static void start(Context context) {
        // The intent sets no new-task flag, so callers pass an Activity context.
        Intent intent = new Intent(context, WifiAttackHelpOutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_attack_help_out);
    }
}
