/*
 * Decides, as one task step, whether to launch the what's-new screen. execute compares the stored
 * app version with the product's full version and records a show-whats-new flag in storage
 * settings. When the config feature flag is on and the version has gone up, or none was stored, it
 * saves the new version, posts an update notification and starts the screen with request code
 * 1051. onActivityResult ends the task when that screen returns, and every other branch of execute
 * ends it at once through notifyFinished.
 */
package com.zenrivio.activation.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.provider.Product;
import com.zenrivio.utils.Version;
import com.zenrivio.utils.UpdateNotifier;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

public class WhatsNewTaskFragment extends TaskFragment
{
    private void showWhatsNew()
    {
        Intent intent = QuaveVexIntents.SHOW_WHATS_NEW.createIntent(getActivity());
        // The request code must match the case in onActivityResult, or the task would never reach
        // notifyFinished.
        startActivityForResult(intent, 1051);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Results for other request codes are ignored, so the task only finishes once the
            // what's-new screen returns.
            case 1051:
                notifyFinished();
                return;
        }
    }

    @Override
    public void execute()
    {
        boolean showWhatsNew = ConfigManager.getInstance(getActivity()).isShowWhatsNew();

        if (Logger.isLoggable("WhatsNewFragment", 5))
            Logger.debug("WhatsNewFragment", "WhatsNew, feature enabled = " + showWhatsNew);

        boolean freshInstall = StorageSettings.getInstance(getActivity()).isFreshInstall();

        String oldVersion = "";
        String curVersion = "";

        Version oldAppVersion = null;
        Version curAppVersion = null;

        if (freshInstall == false)
        {
			oldVersion = StorageSettings.getInstance(getActivity()).getStoredVersion();
			curVersion = Product.getString(getActivity(), "product_fullVersion");

			// An empty stored version counts as an update, so the screen is flagged without any
			// version comparison.
			boolean newUpdate = TextUtils.isEmpty(oldVersion);

			if (Logger.isLoggable("WhatsNewFragment", 3))
			{
				Logger.debug("WhatsNewFragment", "WhatsNew, old version = "
						+ oldVersion);

				Logger.debug("WhatsNewFragment", "WhatsNew, cur version = "
						+ curVersion);
			}

			// Versions are parsed only when one was stored; otherwise both stay null, and the
			// short-circuit in the checks below keeps compareTo from being reached.
			if (newUpdate == false)
			{
				oldAppVersion = new Version(oldVersion);
				curAppVersion = new Version(curVersion);
			}

			// set the flag for show whats new
			if (newUpdate || oldAppVersion.compareTo(curAppVersion) < 0)
			{
				StorageSettings.getInstance(getActivity()).setShowWhatsNew(
						true);
			} else
			{
				StorageSettings.getInstance(getActivity()).setShowWhatsNew(
						false);
			}
        }
        else
        {
			StorageSettings.getInstance(getActivity()).setShowWhatsNew(false);
        }

        if (showWhatsNew)
        {

			if (Logger.isLoggable("WhatsNewFragment", 5))
				Logger.debug("WhatsNewFragment", "WhatsNew, fresh install = "
						+ freshInstall);

			if (freshInstall == false)
			{
				// Recomputed from the same oldVersion as above, so this branch agrees with the
				// flag just written.
				boolean newUpdate = TextUtils.isEmpty(oldVersion);

				if (newUpdate
						|| oldAppVersion.compareTo(curAppVersion) < 0)
				{
					// Storing curVersion before showing the screen makes the next run compare
					// equal versions and skip it.
					StorageSettings.getInstance(getActivity()).setStoredVersion(
							curVersion);
					UpdateNotifier notifier = new UpdateNotifier(getActivity());
					notifier.notifyUpdate();
					showWhatsNew();
				} else
				{
					notifyFinished();
				}
			}
			else
			{
				// The fresh-install mark is cleared and the version stored only here, so both
				// happen only while the feature flag is on.
				StorageSettings.getInstance(getActivity()).setFreshInstall(false);
				StorageSettings.getInstance(getActivity()).setStoredVersion(
								Product.getString(getActivity(),
										"product_fullVersion"));
				notifyFinished();
			}

		}
		else
		{
			notifyFinished();
		}
    }
}
