/*
 * Adds an options-menu item that either opens an uptrade page in the browser or falls back to the
 * inherited menu action. onInitialize sets the item's title, icon, order, id and extras.
 * onPrepareOptionsMenu finds the item by that id and recomputes its visibility on the UI thread
 * from registration, subscription expiry and config flags. performAction uses the same uptrade
 * condition as the visibility check to choose between the browser and super.performAction.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.report.Report;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.BrowserLauncher;

public class OneClickDownloadMenuFragment extends MenuFragment {
	protected MenuItem uptradeMenuItem;
	{
		uptradeMenuItem = null;
	}

	@Override
	public boolean performAction() {

		boolean handled = false;
		LicenseManager manager = new LicenseManagerDelegate(getActivity());
		// Opens the uptrade page when uptrade is supported and the subscription type is 2, or when
		// ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION is set on its own. A report is sent only on this
		// path.
		if ((ConfigManager.getInstance(getActivity())
				.getBoolean(ConfigManager.Configuration.UPTRADE_SUPPORTED) && manager.getSubscriptionType() == 2)
				|| ConfigManager.getInstance(getActivity()).getBoolean(
						ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION)) {
			BrowserLauncher.openUptradePage(getActivity());
			handled = true;
			sendReportIfEnabled();
		} else {
			handled = super.performAction();
		}

		return handled;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Looks the item up by menuId, which onInitialize set equal to menuOrder. If the lookup
		// returns null, updateMenuItemVisibility does nothing.
		uptradeMenuItem = menu.findItem(menuId);
		updateMenuItemVisibility();
	}

	@Override
	protected boolean addReportParams(Report report) {
		report.putField("event", "application_header_context_menu");
		report.putField("feature", "General");
		report.putField("category", "Application");
		report.putField("action", "Header - Context Menu");
		report.putField("interactive", "true");
		report.putField("userInitiated", "true");
		report.putField("label", "One click download");
		return true;
	}

	protected void updateMenuItemVisibility() {
		if (uptradeMenuItem != null) {
			final Activity activity = getActivity();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final LicenseManager license = new LicenseManagerDelegate(
								getActivity());
						// Positive while the subscription is still running; for example, an expiry
						// one hour ahead gives 3600000.
						final long expiredTimeFromNow = license
								.getSubscriptionExpiryTime()
								- System
										.currentTimeMillis();
						boolean visible = false;

						boolean userRegistered = PreferenceHelper.getBoolean(
								activity, "user_registered");

						boolean isConfigReceived = ConfigManager.getInstance(
								activity).getBoolean(
								ConfigManager.Configuration.ONECLICK_DOWNLOAD_ENABLED);
						visible = visible
								|| (isConfigReceived && (expiredTimeFromNow > 0));

						boolean isConfigReceivedForUpTradeCase = ConfigManager
								.getInstance(activity)
								.getBoolean(
										ConfigManager.Configuration.UPTRADE_SUPPORTED);

						boolean isConfigReceivedForUpTradeActiveSubScription = ConfigManager
								.getInstance(activity)
								.getBoolean(
										ConfigManager.Configuration.ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION);

						// Repeats performAction's uptrade condition, so an item made visible by
						// this clause opens the uptrade page when tapped.
						visible = visible
								|| (isConfigReceivedForUpTradeCase && (license
										.getSubscriptionType() == 2))
								|| isConfigReceivedForUpTradeActiveSubScription;

						if (Logger.isLoggable("OneClickDownloadMenuFragment",
								3)) {
							Logger.debug("OneClickDownloadMenuFragment",
									"the config is + " + isConfigReceived);
							Logger.debug("OneClickDownloadMenuFragment",
									"the expired time from now is + "
											+ expiredTimeFromNow);
						}

						// Unregistered users never see the item, whatever the config flags say.
						uptradeMenuItem.setVisible(userRegistered
								&& visible);
					}
				});
			}
		}
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		menuTitle = context.getText(R.string.one_click_menu_text);
		// Offset by 300 from the settings order value, so the item sorts after it in the menu; the
		// same number is also used as the item id.
		menuOrder = context.getResources().getInteger(
				R.integer.menu_settings) + 300;
		menuId = menuOrder;
		menuIcon = R.drawable.ws_one_click;
		final Bundle extras = new Bundle();
		extras.putInt(
				"mcafee.intent.action.ixsarix.oneclickdownload_extra_trigger",
				2);
		actionExtras = extras;
	}
}
