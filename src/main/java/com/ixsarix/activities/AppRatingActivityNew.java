/*
 * A shorter rating prompt whose rate button opens this app's page in the Amazon store or Google
 * Play, chosen as in AppRatingActivity, and whose dismiss button closes it. Rate switches the
 * prompt off via RateTheApp.turnOffPopup; dismiss and every destroy record state via
 * RateTheApp.saveState.
 */
package com.ixsarix.activities;

import com.zenrivio.app.BaseActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenrivio.app.ToastHelper;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.utils.CommonPhoneUtils;

public class AppRatingActivityNew extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_rating_view_new);

		
        int toastText = -1;
        String storeURL = "";
        if (CommonPhoneUtils.isInstalledFromAmazonStore(this) || RateTheApp.isAmazonDevice(this)) {
            toastText = R.string.ws_user_feedback_rate_mms_msg_amazon;
            storeURL = "amzn://apps/android?p=";
        } else {
            toastText = R.string.ws_user_feedback_rate_mms_msg_playstore;
            storeURL = "market://details?id=";
        }

        final int toast = toastText;
        final String url = storeURL;

        findViewById(R.id.button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toast != -1) ToastHelper.makeText(AppRatingActivityNew.this, toast, Toast.LENGTH_LONG).show();

                // The package name from the application context is appended to the prefix to
                // address this app's own store page.
                Uri uri = Uri.parse(url + getApplicationContext().getPackageName());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                //Turn off popup so you don't display the rate popup 
                RateTheApp.turnOffPopup(AppRatingActivityNew.this, false);
                finish();
            }
        });

		// Dismiss records state but, unlike rate, does not call turnOffPopup.
		ImageButton dismiss = (ImageButton) findViewById(R.id.dismiss);
		dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateTheApp.saveState(AppRatingActivityNew.this);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// saveState also runs after rate and dismiss, since both finish the activity.
		RateTheApp.saveState(this);
		super.onDestroy();
	}

}
