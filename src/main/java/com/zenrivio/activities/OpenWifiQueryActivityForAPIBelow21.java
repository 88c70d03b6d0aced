/*
 * Subclass of the open Wi-Fi query activity that adds one debug log on creation; by that message,
 * it serves devices below API level 21.
 */
package com.zenrivio.activities;

import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.wifi.ui.VZWOpenWifiQueryActivity;

public class OpenWifiQueryActivityForAPIBelow21 extends VZWOpenWifiQueryActivity {
    private static final String LOG_TAG = OpenWifiQueryActivityForAPIBelow21.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(LOG_TAG, "Android API level less than 21, activity created");
    }
}
