/*
 * Adds a tutorial entry to a header context menu. The entry is offered only when tutorials are
 * enabled in the config. Selecting it starts the tutorial screen with the stored menu context, and
 * the selection is reported with fixed header-menu fields.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.ContextMenuFragment;
import com.zenrivio.report.Report;
import com.zenrivio.wsstorage.ConfigManager;

public class TutorialMenu extends ContextMenuFragment {

    @Override
    public boolean performAction() {
        boolean handled = false;

        // Without a tutorial context the selection is reported as not handled.
        if (this.menuContext != null) {
            try {
                Activity activity = getActivity();
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing tutorial activity forward
                // instead of stacking a new copy. The menu context travels as the TUTORIAL_CONTEXT
                // extra.
                Intent intent = IntentFactory.createIntent(activity, "mcafee.intent.action.tutorial");
                intent.putExtra("TUTORIAL_CONTEXT", menuContext)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivity(intent);
                handled = true;
            } catch (Exception e) {
                if (Logger.isLoggable("TutorialMenu", 3)) {
                    Logger.debug("TutorialMenu", "onMenuItemSelected", e);
                }
            }
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When tutorials are disabled, the superclass never adds its items, so the entry does not
        // appear.
        if (ConfigManager.getInstance(getActivity()).isTutorialEnabled()) {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    protected boolean addReportParams(Report report) {
        report.putField("event", "application_header_context_menu");
        report.putField("feature", "General");
        report.putField("category", "Application");
        report.putField("action", "Header - Context Menu");
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        report.putField("label", "Tutorial");

        return true;
    }
}
