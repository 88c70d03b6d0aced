/*
 * Decides during activation whether to send the user to the enter-subscription-key screen. This
 * happens only when both subscription-key config flags are true and DataStorage reports a key
 * pending. Otherwise the task simply finishes.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.QuaveVexIntents;

public class EnterSubscriptionKeyTaskFragment extends TaskFragment {

	@Override
	public void execute() {
		Activity a = getActivity();
		// When the fragment is detached, nothing happens and the task is not finished.
		if (a != null){
			ConfigManager cfg = ConfigManager.getInstance(a);
			DataStorage ds = DataStorage.getInstance(a);
			boolean mIsSubscriptionKeyEnabled = cfg.isConfigTrue(ConfigManager.Configuration.SUB_KEY_ENABLED);
			boolean forceSubkeyDuringActivation = cfg.isConfigTrue(ConfigManager.Configuration.FORCE_SUB_KEY_DURING_ACTIVATION);
			
			//if above conditions are passed, jump user to sub key screen, else finish this task
			boolean show = forceSubkeyDuringActivation && mIsSubscriptionKeyEnabled && ds.isSubscriptionKeyPending();
			if (show) {
				// The intent carries an empty PIN extra and a from-activation flag set to true.
				Intent i = IntentFactory.create(a, QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY.toString())
					.putExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_PIN_EXTRA.toString(), "") 
					.putExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_FROM_ACT_EXTRA.toString(), true);
						
				startActivity(i);
				// On this path the current activity is finished instead of calling notifyFinished.
				a.finish();
			}else{
				notifyFinished();
			}
		}
	}
}
