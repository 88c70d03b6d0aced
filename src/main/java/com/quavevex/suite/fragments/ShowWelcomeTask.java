/*
 * A task step that opens the quick tour and finishes the current activity when storage settings
 * ask for the welcome screen after first-run setup; in that case notifyFinished is not called.
 * Otherwise, or if the launch throws, it calls notifyFinished.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

public class ShowWelcomeTask extends TaskFragment {
	
	@Override
	public void execute() {
		final Activity activity = getActivity();
		// A detached fragment counts as no welcome, so the task goes straight to notifyFinished.
		boolean doOOBEWelcome = (activity == null) ? false : StorageSettings.getInstance(activity).shouldShowOobeWelcome();
		if (doOOBEWelcome) {
			try {
				Logger.debug("ShowWelcomeTask", " show welcome screen after oobe ");
				startActivity(QuaveVexIntents.SHOW_QUICKTOUR.createIntent(activity));
				activity.finish();
				return;
			}
			catch (Exception ex) {
				// A failed launch is only logged and is then handled as if no welcome were needed.
				Logger.warn("ShowWelcomeTask", "execute()", ex);
			}
		}
		notifyFinished();
	} 
}
