/*
 * Settings entry of the header context menu. Choosing it closes the menu and starts the activity
 * built from actionIntentName, and the selection is reported with fixed analytics fields.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.android.log.Logger;
import com.zenrivio.fragment.toolkit.ContextMenuFragment;
import com.zenrivio.report.Report;

public class SettingsMenu extends ContextMenuFragment
{
	@Override
	public boolean performAction()
	{
		boolean handled = false;
		
		closeMenu();
		// Returns false when no intent name is set or when starting the activity throws; the
		// failure is logged only at debug level.
		if (actionIntentName != null)
		{
			try
			{
				final Activity activity = getActivity();
				// setFlags replaces any flags the factory set; REORDER_TO_FRONT brings an existing
				// instance of the target forward instead of creating another.
				activity.startActivity(IntentFactory.createIntent(activity, actionIntentName)
							.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
				handled = true;
			}
			catch (Exception e)
			{
				if (Logger.isLoggable("SettingsMenu", 3))
				{
					Logger.debug("SettingsMenu", "onMenuItemSelected", e);
				}
			}
		}
		
		return handled;
	}

	@Override
	protected boolean addReportParams(Report report)
	{
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "Settings");
        return true;
	}
}
