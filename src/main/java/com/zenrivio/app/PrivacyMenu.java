/*
 * Options-menu entry that opens a privacy policy page in whatever app handles a VIEW intent for
 * its URL. onPrepareOptionsMenu resolves and caches the URL, falling back to a built-in address
 * when settings hold none. It shows the item only when the privacy-link config flag is true, and
 * performAction then opens the cached URL.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;

public class PrivacyMenu extends MenuFragment
{
	private String privacyUrl;

	/**
	 * Returns true only after startActivity succeeds. No cached URL, no activity resolving the
	 * intent, or a failed start each give false.
	 */
	@Override
	public boolean performAction()
	{
		boolean result = false;
		Activity act = getActivity();
		if (act != null)
		{
			if (privacyUrl != null && !privacyUrl.isEmpty())
			{
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(privacyUrl));
				// Checking first that some activity resolves the intent avoids the exception in
				// the usual case, and the catch covers a start that still fails.
				if (act.getPackageManager().queryIntentActivities(viewIntent, 0).size() > 0)
				{
					try
					{
						startActivity(viewIntent);
						result = true;
					}
					catch (ActivityNotFoundException e)
					{
						Logger.warn("PrivacyMenu", e.toString());
					}
				}
			}
		}
		return result;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		Activity act = getActivity();
		if (act != null)
		{
			super.onPrepareOptionsMenu(menu);
			MenuItem privacyMenu = menu.findItem(menuId);
			if (privacyMenu != null)
			{
				// Caches the URL for performAction. Because the fallback is non-empty, visibility
				// depends only on the config flag.
				privacyUrl = StorageSettings.getInstance(getActivity()).getPrivacyUrl();
				if (privacyUrl == null || privacyUrl.isEmpty())
				{
					privacyUrl = "https://www.vendor.example/us/about/legal/privacy.aspx";
				}
				ConfigManager confManager = ConfigManager.getInstance(act.getApplicationContext());
				privacyMenu.setVisible(privacyUrl != null && !privacyUrl.isEmpty() && confManager.isConfigTrue(ConfigManager.Configuration.ENABLE_PRIVACY_LINK_MENU_OPTION));
			}
		}
	}

}
