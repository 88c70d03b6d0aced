package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixsarix.utils.QuaveVexIntents;

/**
 * Defines a class which acts purely as a launcher component launched from the main menu. 
 */
public class LauncherDelegateActivity extends Activity {	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launch extras are passed on whole under the key "Bundle"; they may be null when
		// launched with none.
		Bundle extras = getIntent().getExtras();
		try {
			Intent i = QuaveVexIntents.SHOW_SPLASH.createIntent(LauncherDelegateActivity.this)
					.putExtra("Bundle", extras);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		catch (Exception e) {
		}
		// Finishes even if the splash screen could not be started, so this activity never stays
		// visible.
		finish();
	}	
}
