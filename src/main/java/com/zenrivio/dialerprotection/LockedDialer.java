/*
 * Warning screen for a screened tel: code: it picks one of two messages from ussd_type, puts the
 * code into the %1 placeholder, and closes on the OK button.
 */
package com.zenrivio.dialerprotection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.dialerprotection.resources.R;

public class LockedDialer extends BaseActivity {

    public LockedDialer() {
        super(2147483622);
    }

    private String ussdData = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        try {
            Intent i = getIntent();
            boolean isBlocked = i.getBooleanExtra("ussd_type", false);
            String messageStr;
            if (isBlocked) {
                messageStr = this.getString(R.string.destructive_detection_text);
            } else {
                messageStr = this.getString(R.string.detection_text);
            }
            ussdData = i.getStringExtra("ussd_data");
            // Example: data tel:*123%23 becomes *123# before it replaces %1. A missing ussd_data
            // extra throws here and is only logged, leaving the layout's own text.
            String placeHolder = "%1";
            messageStr = messageStr.replace(placeHolder, ussdData.replace("%23", "#").replace("tel:", ""));
            TextView pkgTxtView = (TextView) findViewById(R.id.vsm_details);
            pkgTxtView.setText(messageStr);
            View butOk = findViewById(R.id.id_lock_ok);

            butOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

        } catch (Throwable th) {
            Logger.debug("LockedDialer", "onCreate()", th);
        }

    }

}
