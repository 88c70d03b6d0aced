package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.ContextMenuFragment;
import com.zenrivio.report.Report;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * Defines a menu option for display on the option menu for the help option.
 */
public class HelpMenu extends ContextMenuFragment {
    @Override
    public boolean performAction() {
        boolean selected = false;
        sendReportIfEnabled();

        // Without a help context nothing is launched and the menu item reports not handled, but
        // the report is still sent.
        if (menuContext != null) {
            try {
                Activity activity = getActivity();
                String url = ConfigManager.getInstance(activity).getOnlineHelpFile();
                Intent intent;
                // Only these three exact help URL templates open the new help screen; any other
                // configured URL opens the old one.
                if (url.equals("http://www.helpsite.example/mobile/mms/help/android/{0}/default.aspx") || url
                        .equals("http://www.nextqa.helpsite.example/mobile/mms/help/android/{0}/default.aspx") || url
                        .equals("http://www.liveqa.helpsite.example/mobile/mms/help/android/{0}/default.aspx")) {
                    intent = IntentFactory.createIntent(activity, "mcafee.intent.action.help");
                } else {
                    intent = IntentFactory.createIntent(activity, "mcafee.intent.action.oldhelp");
                }
                Intent intent2 = intent.putExtra("HELP_CONTEXT", menuContext)
                            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent2);
                selected = true;
            } catch (Exception e) {
                if (Logger.isLoggable("HelpMenu", 3)) {
                    Logger.debug("HelpMenu", "onMenuItemSelected", e);
                }
            }
        }
        return selected;
    }

    @Override
    public void onCreateOptionsMenu(Menu options, MenuInflater inflater) {
        if (ConfigManager.getInstance(getActivity()).isShowHelpOption()) {
            super.onCreateOptionsMenu(options, inflater);
        }
    }

    /**
     * Returning true signals that the report fields were filled and the report should be sent.
     */
    @Override
    protected boolean addReportParams(Report report) {
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "Help");
        return true;
    }
}
