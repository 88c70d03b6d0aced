/*
 * Adds a Share entry to the options menu. Its title, order, id and icon are set at initialization,
 * a fixed set of analytics fields is reported when it is used, and its visibility is set each time
 * the menu is prepared. menuId equals menuOrder, so onPrepareOptionsMenu looks the item up by the
 * R.integer.menu_share value.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.share.manager.ShareConfig;
import com.zenrivio.wsstorage.ConfigManager;

public class ShareMenuFragment extends MenuFragment {

	private MenuItem shareMenuItem = null;

	/**
	 * The item is visible only when ENABLE_SHARE_MENU_OPTION is true and ShareConfig "enabled" is
	 * true, which defaults to true when unset; otherwise it is hidden. With no item or no
	 * activity, the visibility is left unchanged.
	 */
	private void updateShareMenuVisibility() {
		if(shareMenuItem != null) {
			FragmentActivity activity = getActivity();
			if(activity != null && shareMenuItem != null) {
				ConfigManager config = ConfigManager.getInstance(activity);
				if(config.isConfigTrue(ConfigManager.Configuration.ENABLE_SHARE_MENU_OPTION)) {
					boolean visible = ShareConfig.getBoolean(activity, "enabled", true);
					shareMenuItem.setVisible(visible);
				} 
				else {
					shareMenuItem.setVisible(false);
				}
			}
		}
	}

	@Override
	public boolean performAction() {
		super.performAction();
		// The base action runs first in every case, and the method returns false only when the
		// fragment has no activity.
		return getActivity() != null;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The item is looked up on each prepare so the update targets the menu currently shown; if
		// it is not found, the field becomes null and the update does nothing.
		shareMenuItem = menu.findItem(menuId);

		updateShareMenuVisibility();
	}

	@Override
	protected boolean addReportParams(Report request) {
		request.putField("event", "application_header_context_menu");
		request.putField("feature", "General");
		request.putField("category", "Application");
		request.putField("action", "Header - Context Menu");
		request.putField("interactive", "true");
		request.putField("userInitiated", "true");
		request.putField("label", "Share");
		return true;
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		menuTitle = context.getText(R.string.share_menu_text);
		menuOrder = context.getResources().getInteger(
				R.integer.menu_share);
		// The id reuses the order value, so both come from R.integer.menu_share.
		menuId = menuOrder;
		menuIcon = R.drawable.share_menu;
	}
}
