/*
 * When a PIN is set and PinManager requires a check, launches the main menu with a PIN prompt and
 * finishes the current activity; otherwise reports the task as finished.
 */
package com.ixsarix.fragments;

import android.app.Activity;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.pinmanager.PinManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.QuaveVexIntents;

public class PINCheckTaskFragment extends TaskFragment {
	@Override
	public void execute() {
		final Activity activity = getActivity();
		// With no attached activity, nothing is started and notifyFinished is not called.
		if (null != activity) {
			DataStorage dStorage = DataStorage.getInstance(activity);
			if (dStorage.isPinSet()
					&& PinManager.isPinCheckRequired()) {
				this.startActivity(IntentFactory.createIntent(activity,
						QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.toString()));
				activity.finish();
			} else {
				notifyFinished();
			}
		}
	}
}
